package wallet.gem.com.gem.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.wallet.bean.MnemonicBean;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.welcome.ui.PrepareActivity;
import wallet.gem.com.gem.welcome.ui.WalletReadyActivity;

/** Creating, backing up and importing a wallet through the screens, from PrepareActivity on. */
@RunWith(RobolectricTestRunner.class)
public class WalletCreateImportTest {
    /**
     * The password for every wallet made here. nameAndPasswordAreChecked shows that a short
     * digit-only one such as "12345" is refused.
     */
    public static final String PWD = "Abc12345";
    /**
     * A 12-word mnemonic shared with other tests. Importing it through importWords adds a new
     * wallet to the store.
     */
    public static final String WORDS = "legal winner thank year wave sausage worth useful legal winner thank yellow";

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        backend.pointApp();
    }

    /**
     * Each round checks the condition, sleeps 10 ms of real time so background threads can
     * progress, then advances the main looper by 10 ms. After 1500 rounds, about 15 s, the test
     * fails.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        throw new AssertionError("timed out");
    }

    public static Intent next() throws InterruptedException {
        Intent[] started = new Intent[1];
        // Each call takes one intent off the application's queue, so every started screen is
        // returned once and in order.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        Intent intent = next();
        // A started screen of the wrong class fails here, before any activity is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types name and passwords, ticks the terms and lets the input watchers run. */
    static void fillNameAndPassword(Activity screen, String name, String pwd, String repeat) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.editWalletName)).setText(name);
        ((EditText) screen.findViewById(R.id.pwdFirst)).setText(pwd);
        ((EditText) screen.findViewById(R.id.pwdSecond)).setText(repeat);
        ((CheckBox) screen.findViewById(R.id.lawCheck)).setChecked(true);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toastText() {
        List<TextView> texts = new ArrayList<>();
        // This fails with a NullPointerException if no toast has been shown yet.
        collect(ShadowToast.getLatestToast().getView(), texts);
        StringBuilder text = new StringBuilder();
        // The texts of every TextView in the toast's view are joined in tree order, so a toast
        // with a title and a message reads as one string.
        texts.forEach(t -> text.append(t.getText()));
        return text.toString();
    }

    public static void collect(View view, List<TextView> texts) {
        // This is a preorder walk. Any TextView subclass, including EditText, is collected before
        // its children would be.
        if (view instanceof TextView) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static List<String> walletNames() {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletName();
    }

    /** Chooses the coins offered (the defaults) and makes the wallet; returns the screen it leads to. */
    static Intent chooseCoins() throws InterruptedException {
        SelectImportCoinActivity coins = open(SelectImportCoinActivity.class);
        // The Next button is only clicked once it is enabled, which waits for the coin list to be
        // ready.
        waitFor(() -> coins.findViewById(R.id.btnNext).isEnabled());
        click(coins, R.id.btnNext);
        // After the coins are chosen, the wallet is made and the next screen is returned, such as
        // the main screen or the repeat-import page.
        return next();
    }

    /** From PrepareActivity, imports the words pasted into the mnemonic grid under name. */
    public static Intent importWords(String words, String name) throws InterruptedException {
        return importFromGrid(pasteWords(words), name);
    }

    static Intent importFromGrid(MnemonicImportActivity grid, String name) throws InterruptedException {
        // The grid's Next leads to the submit screen, which takes the wallet name and password
        // before the coins are chosen.
        click(grid, R.id.btNext);
        Activity submit = open(MnemonicImportSubmitActivity.class);
        fillNameAndPassword(submit, name, PWD, PWD);
        click(submit, R.id.btnConfirm);
        return chooseCoins();
    }

    /** From PrepareActivity, opens the mnemonic grid; returns its first cell. */
    static EditText firstCell() throws InterruptedException {
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        // The path runs from the import button, to the guide's mnemonic option, to the grid. Each
        // screen is opened from its started intent.
        click(prepare, R.id.btn_import);
        click(open(WalletRealImportGuideActivity.class), R.id.import_mn_layout);
        RecyclerView cells = open(MnemonicImportActivity.class).findViewById(R.id.recyclerView);
        // The grid's cells are created asynchronously, so this waits for the first one.
        waitFor(() -> cells.getChildCount() > 0);
        return cells.getChildAt(0).findViewById(R.id.editView);
    }

    static MnemonicImportActivity pasteWords(String words) throws InterruptedException {
        EditText cell = firstCell();
        ((ClipboardManager) cell.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", words));
        cell.onTextContextMenuItem(android.R.id.paste);
        shadowOf(Looper.getMainLooper()).idle();
        // The cell was inflated in the grid activity, so its context is that activity.
        return (MnemonicImportActivity) cell.getContext();
    }

    /** Fills each blank of the quiz with the word answer gives for its position. */
    static void answer(Activity quiz, java.util.function.IntFunction<String> answer) throws InterruptedException {
        RecyclerView cells = quiz.findViewById(R.id.recyclerView);
        for (int i = 0; i < cells.getChildCount(); i++) {
            EditText blank = cells.getChildAt(i).findViewById(R.id.etMnemonic);
            // Cells without an etMnemonic field are not blanks and are skipped.
            if (blank == null) continue;
            // tvEditNumber shows a 1-based word number, so 1 is taken away. For example, "4" asks
            // for index 3.
            int position = Integer.parseInt(((TextView) cells.getChildAt(i).findViewById(R.id.tvEditNumber)).getText().toString()) - 1;
            // The blank is focused before its text is set, then time is given for the screen to
            // react before the next blank.
            blank.requestFocus();
            blank.setText(answer.apply(position));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From PrepareActivity, creates the wallet name with the coins offered; returns the main screen it leads to. */
    static ActivityController<ASMainActivity> createWallet(String name) throws InterruptedException {
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        click(prepare, R.id.btn_create);
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        fillNameAndPassword(setPwd, name, PWD, PWD);
        click(setPwd, R.id.btnConfirm);
        // chooseCoins returns the intent that comes after the wallet is made. It must be for the
        // main screen.
        Intent main = chooseCoins();
        assertEquals(ASMainActivity.class.getName(), main.getComponent().getClassName());
        // The controller is returned so that a caller can drive the main activity's lifecycle
        // further.
        return Robolectric.buildActivity(ASMainActivity.class, main).setup();
    }

    @Test
    public void createdWalletIsBackedUpFromTheWalletTabThroughTheQuiz() throws Exception {
        ASMainActivity main = createWallet("Main").get();
        assertTrue(walletNames().contains("Main"));
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();

        assertEquals(View.VISIBLE, main.findViewById(R.id.tvBackupWallet).getVisibility());
        // The backup banner asks for the password. A wrong one shows an error toast and is then
        // retried with PWD.
        click(main, R.id.tvBackupWallet);
        WalletManagementTest.pin(main, "Wrong123");
        assertEquals(main.getString(R.string.string_pwd_error), toastText());
        click(main, R.id.tvBackupWallet);
        WalletManagementTest.pin(main, PWD);
        click(open(WalletReadyActivity.class), R.id.tvBackUp);
        Intent shown = next();
        // The words shown come from the MnemonicBean in the started intent. The quiz is checked
        // against them below.
        List<String> words = ((MnemonicBean) shown.getSerializableExtra("mnemonic")).getCodes();
        MnemonicActivity quiz = Robolectric.buildActivity(MnemonicActivity.class, shown).setup().get();
        assertEquals(12, ((android.widget.GridView) quiz.findViewById(R.id.gridView)).getAdapter().getCount());
        // Next on the word grid moves to the quiz. The sleep and idle let its blanks appear before
        // they are filled.
        click(quiz, R.id.btnNext);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // Each blank gets the word three places further on, wrapping at 12. For example, position
        // 0 gets the fourth word.
        answer(quiz, position -> words.get((position + 3) % 12));
        click(quiz, R.id.sure_btn);
        assertEquals(quiz.getString(R.string.string_mnemonic_error), toastText());
        // After wrong answers no screen is started, so the queue is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        answer(quiz, words::get);
        click(quiz, R.id.sure_btn);
        assertEquals(ASMainActivity.class.getName(), next().getComponent().getClassName());
        // Correct answers mark the wallet as backed up in the store, and a fresh main screen hides
        // the banner.
        assertTrue(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isBackups(walletId));
        assertEquals(View.GONE, Robolectric.buildActivity(ASMainActivity.class).setup().get().findViewById(R.id.tvBackupWallet).getVisibility());
    }

    @Test
    public void nameAndPasswordAreChecked() throws Exception {
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        fillNameAndPassword(setPwd, "", PWD, PWD);
        click(setPwd, R.id.btnConfirm);
        // An empty name is reported in a OneBtnDialog, which is the first fragment on the screen.
        OneBtnDialog dialog = (OneBtnDialog) ((FragmentActivity) setPwd).getSupportFragmentManager().getFragments().get(0);
        assertEquals(setPwd.getString(R.string.string_multi_wallet_name_len),
                ((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString());

        fillNameAndPassword(setPwd, "Short", "12345", "12345");
        // A five-digit password keeps Confirm disabled. Clicking it anyway only shows the password
        // tips toast.
        assertFalse(setPwd.findViewById(R.id.btnConfirm).isEnabled());
        click(setPwd, R.id.btnConfirm);
        assertEquals(setPwd.getString(R.string.string_pwd_tips), toastText());

        fillNameAndPassword(setPwd, "Differ", PWD, PWD + "6");
        assertFalse(setPwd.findViewById(R.id.btnConfirm).isEnabled());
        // A repeat that does not match keeps Confirm disabled, shows the verify hint, and adds no
        // wallet.
        assertEquals(View.VISIBLE, setPwd.findViewById(R.id.tvPwdVerifyHint).getVisibility());
        assertFalse(walletNames().contains("Differ"));
    }

    @Test
    public void newMnemonicImportsAsANewWallet() throws Exception {
        assertEquals(ASMainActivity.class.getName(), importWords(WORDS, "Imported").getComponent().getClassName());
        assertTrue(walletNames().contains("Imported"));
    }

    @Test
    public void wordsTypedAsOneLineImportLikePastedWords() throws Exception {
        EditText cell = firstCell();
        // Typing all twelve words as one line into the first cell must be enough to enable Next.
        cell.setText("zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo zoo wrong");
        MnemonicImportActivity grid = (MnemonicImportActivity) cell.getContext();
        waitFor(() -> grid.findViewById(R.id.btNext).isEnabled());
        assertEquals(ASMainActivity.class.getName(), importFromGrid(grid, "Typed").getComponent().getClassName());
        ManagerWalletDBHelper store = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance();
        // The first external BTC address must match the one fixed here for these words.
        assertEquals("1EjnS13zBgN6tUgy6U64qFeh53fyAeUsqE", store.getExternalAddr(0, 0, store.getCurrentWalletId(), 0, "BTC"));
    }

    @Test
    public void sameMnemonicAgainLeadsToTheHeldWalletPage() throws Exception {
        String words = "letter advice cage absurd amount doctor acoustic avoid letter advice cage above";
        importWords(words, "First");
        // A second import of the same words leads to ImportRepeatActivity, and no wallet named
        // "Second" is added.
        assertEquals(ImportRepeatActivity.class.getName(), importWords(words, "Second").getComponent().getClassName());
        assertFalse(walletNames().contains("Second"));
    }

    @Test
    public void mnemonicWithAWordOutsideTheListIsRefused() throws Exception {
        MnemonicImportActivity grid = pasteWords(WORDS.replace("wave", "wavy"));
        click(grid, R.id.btNext);
        // The toast names the word that is not in the list, and no screen is started.
        assertTrue(toastText().contains("wavy"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** From PrepareActivity, imports the chain's private key as the wallet "Key" through the key-import screens. */
    public static void importKey(String chain, String key) throws InterruptedException {
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class).setup().get();
        click(prepare, R.id.btn_import);
        click(open(WalletRealImportGuideActivity.class), R.id.import_key_layout);
        RecyclerView chains = open(ChooseMainChainActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> chains.getChildCount() > 0);
        for (int i = 0; i < chains.getChildCount(); i++) {
            // The chain rows are TextViews, and each one whose text equals chain is clicked.
            if (chain.equals(((TextView) chains.getChildAt(i)).getText().toString())) chains.getChildAt(i).performClick();
        }
        ImportPrivateKeyActivity keyScreen = open(ImportPrivateKeyActivity.class);
        ((EditText) keyScreen.findViewById(R.id.etPrivateKey)).setText(key);
        // Importing the key leads to SetPwdActivity, where the wallet is named "Key" with PWD.
        click(keyScreen, R.id.btnImport);
        SetPwdActivity setPwd = open(SetPwdActivity.class);
        fillNameAndPassword(setPwd, "Key", PWD, PWD);
        click(setPwd, R.id.btnConfirm);
        assertEquals(ASMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void privateKeyImportsAsANewWallet() throws Exception {
        importKey("ETH", "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        assertTrue(walletNames().contains("Key"));
        // After the import, the current wallet id is not empty.
        assertNotEquals("", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
    }
}
