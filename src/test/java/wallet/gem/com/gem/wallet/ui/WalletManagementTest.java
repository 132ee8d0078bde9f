/*
 * Drives WalletManagementActivity under Robolectric, against the test backend, through backup into
 * mnemonic chips, rename, password change, key export and delete. Most tests first make two
 * wallets through the screens a user taps and record their ids from the wallet store. They then
 * open the management screen with the extras a list row sends. A screen started by a tap is built
 * from its recorded start intent, and its result is handed back through receiveResult. The type
 * and pin helpers idle the main looper after their input, so posted work and dialogs appear before
 * the next step.
 */
package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.PWD;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.chooseCoins;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.fillNameAndPassword;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.toastText;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.walletNames;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.google.zxing.client.android.Intents;
import org.web3j.crypto.Credentials;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.WalletNameActivity;
import wallet.gem.com.gem.chip.activity.MnemonicChipActivity;
import wallet.gem.com.gem.chip.activity.MnemonicChipBackUpActivity;
import wallet.gem.com.gem.chip.activity.MnemonicChipCaptureActivity;
import wallet.gem.com.gem.chip.activity.MnemonicChipCompoundActivity;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.eos.ui.PSWDialog;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.main.ui.ASWalletFragment;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.welcome.ui.PrepareActivity;
import wallet.gem.com.gem.welcome.ui.WalletReadyActivity;

/** Managing one wallet through WalletManagementActivity, with two wallets made as a user makes them. */
@RunWith(RobolectricTestRunner.class)
public class WalletManagementTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /**
     * Ids of the created and the imported wallet, set by twoWallets and used by the tests that
     * manage or delete one of them.
     */
    String firstId;
    String secondId;

    @Before
    public void pointApp() {
        // Runs before each test, so every screen built in a test talks to the backend rule.
        backend.pointApp();
    }

    /**
     * "Main" + tag is created, then "Second" + tag imported from words; the second is current. (The
     * store outlives a test in this JVM, so each test makes wallets of its own.)
     */
    void twoWallets(String tag, String words) throws Exception {
        // The first wallet is made from PrepareActivity's create button, the way a user starts.
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        click(prepare, R.id.btn_create);
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        fillNameAndPassword(setPwd, "Main" + tag, PWD, PWD);
        click(setPwd, R.id.btnConfirm);
        chooseCoins();
        // Once chooseCoins finishes creation, the created wallet is current, so this id is the
        // first wallet's.
        firstId = manager().getCurrentWalletId();
        WalletCreateImportTest.importWords(words, "Second" + tag);
        // Importing makes the new wallet current, so this id is the second's. The loop after it
        // drains every start intent queued so far, so later reads of started intents see only what
        // the test body starts.
        secondId = manager().getCurrentWalletId();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    static ManagerWalletDBHelper manager() {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
    }

    /**
     * Builds the screen as a list row opens it, with the wallet id, the name and isFromList set to
     * true.
     */
    static WalletManagementActivity manage(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletManagementActivity.class)
                .putExtra("wallet_ID", id).putExtra("wallet_name", name).putExtra("isFromList", true);
        return Robolectric.buildActivity(WalletManagementActivity.class, intent).setup().get();
    }

    /** Taps a row (rows ignore taps within 500 ms of the last one). */
    static void tap(Activity screen, int id) throws InterruptedException {
        // 600 ms clears the 500 ms window by 100 ms, so this tap isn't ignored as a repeat of the
        // previous one.
        Thread.sleep(600);
        click(screen, id);
    }

    static void type(Activity screen, int id, String text) throws InterruptedException {
        // The sleeps space the edit from the steps around it in wall-clock time, and idling runs
        // what the edit posted before the next click.
        Thread.sleep(300);
        ((EditText) screen.findViewById(id)).setText(text);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the password into the password dialog shown on screen and confirms it. */
    static void pin(FragmentActivity screen, String pwd) {
        // Only a password dialog that is still added is typed into.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PSWDialog && f.isAdded()) {
                ((EditText) f.requireView().findViewById(R.id.et_password)).setText(pwd);
                // Confirming is followed by an idle, so what the password check posts, such as the
                // next screen or a toast, is queued before the caller looks.
                f.requireView().findViewById(R.id.tv_confirm).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means the tap before it opened no password dialog, so the test fails at
        // this step.
        throw new AssertionError("no password dialog");
    }

    static String dialogText(FragmentActivity screen) {
        // The last OneBtnDialog in the fragment manager's list wins, so after a second refusal the
        // newer message is returned; null if none is shown.
        String shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OneBtnDialog) shown = ((TextView) f.requireView().findViewById(R.id.tv_content)).getText().toString();
        }
        return shown;
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, so views anywhere on the screen are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Lays the list out tall enough to show all its rows. */
    static RecyclerView tall(RecyclerView list) {
        // Measuring and then laying the list out 1080 by 8000 px gives it room to create a child
        // for every row, so getChildAt reaches rows below a phone's height.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the coin's addresses on the export screen, taps the first, types pwd; returns that address. */
    static String exportFirstAddress(ExportPrivateKeyActivity export, String coin, String pwd) {
        ExpandableListView list = export.findViewById(R.id.export_key_list);
        // Groups are walked from 0 until one's currency equals coin.
        int group = 0;
        while (!coin.equals(((wallet.gem.com.gem.account.bean.ExportGroupBean) list.getExpandableListAdapter().getGroup(group)).getCurrency())) group++;
        // A group click toggles it, so the group is clicked only while collapsed; clicking an
        // expanded group would hide its children.
        if (!list.isGroupExpanded(group)) list.performItemClick(null, group, group);
        // Flat position group + 1 is the row just under the group header, which is its first child
        // while the groups above are collapsed.
        list.performItemClick(null, group + 1, 0);
        // The child tap opens the password dialog, and idling lets it show before pin looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        pin(export, pwd);
        // The address is read from the adapter's data for child 0, the row that was tapped.
        return ((wallet.gem.com.gem.wallet.bean.AddressSwitchBean) list.getExpandableListAdapter().getChild(group, 0)).getAddress();
    }

    /**
     * Backup, password, mnemonic chips, 3 of 2: the three chips' pages open in turn with their QR
     * codes; two chips give the wallet's words back on the recovery screen, one alone isn't enough.
     */
    @Test
    public void mnemonicSplitsIntoChipsThatTwoRecover() throws Exception {
        String words = "scheme spot photo card baby mountain device kick cradle pact join borrow";
        WalletCreateImportTest.importWords(words, "Chips");
        // The import just made is the current wallet, so its id is the current one.
        WalletManagementActivity screen = manage(manager().getCurrentWalletId(), "Chips");
        tap(screen, R.id.layoutBackupWallet);
        // Backup asks for the password first; only then is WalletReadyActivity started.
        pin(screen, PWD);
        WalletReadyActivity ready = open(WalletReadyActivity.class);
        tap(ready, R.id.tvChip);
        MnemonicChipActivity split = open(MnemonicChipActivity.class);
        // The first row of the chip list is picked; the loop below expects three chip pages from
        // it.
        tall(split.findViewById(R.id.chip_recyclerview)).getChildAt(0).performClick();
        click(split, R.id.btn_chip_backup);
        List<String> chips = new ArrayList<>();
        // Each chip page is started for result: it is built from the recorded intent, and the test
        // waits for its QR image and keeps the chip text from the address extra.
        for (int i = 1; i <= 3; i++) {
            ShadowActivity.IntentForResult page = shadowOf(split).getNextStartedActivityForResult();
            MnemonicChipBackUpActivity chip = Robolectric.buildActivity(MnemonicChipBackUpActivity.class, page.intent).setup().get();
            waitFor(() -> ((ImageView) chip.findViewById(R.id.ivQRCode)).getDrawable() != null);
            assertEquals("Chip " + i, text(chip, R.id.tvChipNumber));
            chips.add(page.intent.getStringExtra("address"));
            // Cancelling chip i lets the split screen start chip i + 1; after the third it
            // finishes, as checked next.
            shadowOf(split).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        }
        assertTrue(split.isFinishing());

        // Recovery opens with chip 3 as data.
        Intent recover = new Intent(RuntimeEnvironment.getApplication(), MnemonicChipCompoundActivity.class).putExtra("data", chips.get(2));
        MnemonicChipCompoundActivity compound = Robolectric.buildActivity(MnemonicChipCompoundActivity.class, recover).setup().get();
        // With one chip only, the import button opens the capture screen for another chip instead
        // of recovering.
        click(compound, R.id.btnImportChip);
        ShadowActivity.IntentForResult scan = shadowOf(compound).getNextStartedActivityForResult();
        assertEquals(MnemonicChipCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Chip 1's text and index 1 come back as the capture screen's result, so the screen now
        // holds two of the three chips.
        shadowOf(compound).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, chips.get(0)).putExtra("index", 1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above drained what the scan result started, so next() below returns the intent
        // the second tap starts; the tap comes 1.1 s after the first.
        Thread.sleep(1100);
        click(compound, R.id.btnImportChip);
        // The recovered list must equal all twelve original words, in order.
        assertEquals(Arrays.asList(words.split(" ")), next().getStringArrayListExtra("mnemonic_list"));
    }

    @Test
    public void renameShowsOnTheScreensAndRefusesUsedOrLongNames() throws Exception {
        twoWallets("R", WalletCreateImportTest.WORDS);
        WalletManagementActivity screen = manage(secondId, "SecondR");
        tap(screen, R.id.layoutWalletName);
        // The start intent is kept so the rename result can be routed back to the screen that
        // asked for it.
        Intent request = next();
        WalletNameActivity rename = Robolectric.buildActivity(WalletNameActivity.class, request).setup().get();
        // "MainR" is the other wallet's name, so it is refused as already used.
        type(rename, R.id.modify_wallet_edit, "MainR");
        click(rename, R.id.topbar_next);
        assertEquals(rename.getString(R.string.string_multi_wallet_cannot_name_not_equal), dialogText(rename));
        // "A name of twenty-one!" is 21 characters long and is refused as too long.
        type(rename, R.id.modify_wallet_edit, "A name of twenty-one!");
        click(rename, R.id.topbar_next);
        assertEquals(rename.getString(R.string.string_multi_wallet_too_long), dialogText(rename));
        // Both refusals keep the rename screen open and leave the stored name unchanged.
        assertFalse(rename.isFinishing());
        assertEquals("SecondR", manager().queryWalletNameById(secondId));

        type(rename, R.id.modify_wallet_edit, "Savings");
        click(rename, R.id.topbar_next);
        assertTrue(rename.isFinishing());
        // The result is passed back by hand; the management screen must then show the new name in
        // its row and its title.
        shadowOf(screen).receiveResult(request, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("Savings", text(screen, R.id.tvWalletName));
        assertEquals("Savings", text(screen, R.id.topbar_title));
        // A fresh wallet tab reads the name again, so "Savings" there shows the rename was stored.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ASWalletFragment()).commitNow();
        assertEquals("Savings", text(host, R.id.tvWalletName));
    }

    /** The wallet tab's name opens the wallet list, a row's arrow its management; a rename and added coins show on the tab. */
    @Test
    public void theWalletTabLeadsToTheWalletsManagement() throws Exception {
        // The controller is kept so the tab can be paused and resumed after the rename.
        ActivityController<ASMainActivity> tab = WalletCreateImportTest.createWallet("MainT");
        click(tab.get(), R.id.tvWalletName);
        RecyclerView rows = open(WalletListManageActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        tall(rows);
        // Wallets from earlier tests can share the list, so the row is found by its name, and its
        // arrow, not its card, is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("MainT".equals(text(rows.getChildAt(i), R.id.tv_wallet_name))) rows.getChildAt(i).findViewById(R.id.iv_arrow).performClick();
        }
        Intent opened = next();
        // A true isFromList shows the arrow opened management as the list does.
        assertTrue(opened.getBooleanExtra("isFromList", false));
        WalletManagementActivity screen = Robolectric.buildActivity(WalletManagementActivity.class, opened).setup().get();

        tap(screen, R.id.layoutWalletName);
        Intent request = next();
        WalletNameActivity rename = Robolectric.buildActivity(WalletNameActivity.class, request).setup().get();
        type(rename, R.id.modify_wallet_edit, "Spare");
        click(rename, R.id.topbar_next);
        shadowOf(screen).receiveResult(request, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // Pausing and resuming the tab must make it show the new name.
        tab.pause().resume();
        assertEquals("Spare", text(tab.get(), R.id.tvWalletName));

        // Adding coins asks for the password before the coin picker opens.
        tap(screen, R.id.layoutAddRecommendCoins);
        pin(screen, PWD);
        SelectImportCoinActivity coins = open(SelectImportCoinActivity.class);
        waitFor(() -> coins.findViewById(R.id.recyclerView) != null);
        RecyclerView offered = coins.findViewById(R.id.recyclerView);
        // Three coins are offered; only TRX's select icon is tapped.
        waitFor(() -> offered.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            if ("TRX".equals(text(offered.getChildAt(i), R.id.tvCoinName))) offered.getChildAt(i).findViewById(R.id.ivSelect).performClick();
        }
        click(coins, R.id.btnNext);
        // Next starts the main screen; its asset list must end with the added TRX, after BTC and
        // ETH.
        RecyclerView assets = tall(open(ASMainActivity.class).findViewById(R.id.asset_list));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < assets.getChildCount(); i++) shown.add(text(assets.getChildAt(i), R.id.home_item_tv));
        assertEquals(Arrays.asList("BTC", "ETH", "TRX"), shown);
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheNewOneExportsTheKey() throws Exception {
        twoWallets("P", "letter advice cage absurd amount doctor acoustic avoid letter advice cage above");
        WalletManagementActivity screen = manage(secondId, "SecondP");
        tap(screen, R.id.layoutChangePassword);
        // A wrong password must start no screen.
        pin(screen, "Wrong123");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // tap's sleep spaces this second tap from the first, so the row takes it.
        tap(screen, R.id.layoutChangePassword);
        pin(screen, PWD);
        UpdatePwdActivity update = open(UpdatePwdActivity.class);
        type(update, R.id.set_pwd_first, "Newpass99");
        type(update, R.id.set_pwd_second, "Newpass99");
        click(update, R.id.set_pwd_confirm);
        waitFor(update::isFinishing);
        // The screen finishes before the success toast is checked.
        assertEquals(update.getString(R.string.string_pwd_modify_success), toastText());

        tap(screen, R.id.layoutExportPrivateKey);
        ExportPrivateKeyActivity export = open(ExportPrivateKeyActivity.class);
        // The old password no longer opens export: an error toast, and the key field stays empty.
        exportFirstAddress(export, "ETH", PWD);
        assertEquals(export.getString(R.string.string_pwd_error), toastText());
        assertEquals("", text(export, R.id.export_key_tv));
        exportFirstAddress(export, "ETH", "Newpass99");
        // A 32-byte private key in hex is 64 characters.
        assertEquals(64, text(export, R.id.export_key_tv).length());
    }

    @Test
    public void exportedKeyDerivesTheWalletsAddress() throws Exception {
        twoWallets("E", "zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong");
        WalletManagementActivity screen = manage(firstId, "MainE");
        tap(screen, R.id.layoutExportPrivateKey);
        ExportPrivateKeyActivity export = open(ExportPrivateKeyActivity.class);
        String address = exportFirstAddress(export, "ETH", PWD);
        assertEquals(address, text(export, R.id.export_key_address_tv));
        // Credentials.create derives the address from the shown key; lower-casing both sides
        // ignores checksum capitals.
        assertEquals(address.toLowerCase(), Credentials.create(text(export, R.id.export_key_tv)).getAddress().toLowerCase());
    }

    @Test
    public void deletingAWalletRemovesItFromTheStore() throws Exception {
        twoWallets("D", "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        WalletManagementActivity screen = manage(firstId, "MainD");
        tap(screen, R.id.btnDeleteWallet);
        // Delete asks for the password, and the screen finishes once it is done.
        pin(screen, PWD);
        waitFor(screen::isFinishing);
        // Only MainD goes: SecondD stays, and the store's id list no longer holds firstId.
        assertFalse(walletNames().contains("MainD"));
        assertTrue(walletNames().contains("SecondD"));
        assertTrue(manager().queryAllWalletId().stream().noneMatch(firstId::equals));
    }
}
