package wallet.gem.com.gem.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.walletconnect.Session;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.payconfirm.PayConfirmFragment;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.testing.WcDApp;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.walletconnect.service.WalletConnectService;
import wallet.gem.com.gem.walletconnect.ui.WalletConnectActivity;
import wallet.gem.com.gem.walletconnect.ui.WalletConnectPopActivity;
import wallet.gem.com.gem.welcome.ui.SplashActivity;

/**
 * A DApp's wc: link the app is opened with connects the wallet over the bridge, and its requests are answered:
 * a message signed, a transaction sent (refused when its fee can't be had), an unhandled method and a
 * wrong password refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletConnectTest {
    /**
     * One static thread serves every DApp call, for all tests here. Calls therefore run one at a
     * time, in the order submitted. Blocking DApp calls stay off the main thread, which the app
     * needs in order to answer them.
     */
    static final ExecutorService DAPP = Executors.newSingleThreadExecutor();

    @Rule
    public BackendStandIn backend = new BackendStandIn();
    @Rule
    public WcDApp dapp = new WcDApp();

    /**
     * A wallet imported as the import screens do it, the service that screens bind, and the DApp offering
     * its session on the bridge; returns the DApp's wait for the wallet's answer.
     */
    static Future<Map<?, ?>> walletAndDApp(BackendStandIn backend, WcDApp dapp) throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no real service on bindService. This line makes any bind to
        // WalletConnectService deliver the binder of a service built and created here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WalletConnectService.class),
                Robolectric.buildService(WalletConnectService.class).create().get().onBind(null));
        // The DApp offers its session on the background thread, with a 30-second limit. The caller
        // can go on to open the link while the offer waits for the wallet.
        return DAPP.submit(() -> dapp.offer(Duration.ofSeconds(30)));
    }

    /** The connect screen the app opens next, once it shows the DApp. */
    static WalletConnectActivity connectScreen() throws Exception {
        WalletConnectActivity connect = Robolectric.buildActivity(WalletConnectActivity.class, next()).setup().get();
        // The screen is handed back only once the peer name reads Test DApp. A click on Approve
        // made earlier would come before the DApp's details are on the screen.
        waitFor(() -> "Test DApp".contentEquals(((TextView) connect.findViewById(R.id.tvPeerName)).getText()));
        return connect;
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Future<Session.MethodCall.Response> ask(String method, List<?> params) {
        // Each request goes to the single DApp thread and may wait up to 30 seconds for a reply.
        return DAPP.submit(() -> dapp.request(method, params, Duration.ofSeconds(30)));
    }

    /** The DApp's answer, while the app's main thread goes on. */
    static <T> T answer(Future<T> answer) throws Exception {
        // Polling with waitFor first means get() returns at once rather than blocking the thread
        // the app's reply depends on.
        waitFor(answer::isDone);
        return answer.get();
    }

    /** The sheet of the request screen the service opens, confirmed and the password typed. */
    private static PayConfirmFragment confirm(String password) throws Exception {
        WalletConnectPopActivity pop = Robolectric.buildActivity(WalletConnectPopActivity.class, next()).setup().get();
        // A one-slot array lets the lambda passed to waitFor store the fragment it finds.
        PayConfirmFragment[] shown = new PayConfirmFragment[1];
        waitFor(() -> (shown[0] = (PayConfirmFragment) pop.getSupportFragmentManager().getFragments().stream()
                .filter(PayConfirmFragment.class::isInstance).findFirst().orElse(null)) != null);
        PayConfirmFragment sheet = shown[0];
        // The first click opens the password step. The password is typed only after it, and the
        // second click submits it. The sheet is returned so callers can read its error text.
        click(sheet.requireView(), R.id.btn_confirm_pay);
        ((EditText) sheet.requireView().findViewById(R.id.et_password)).setText(password);
        click(sheet.requireView(), R.id.tv_confirm);
        return sheet;
    }

    @Test
    public void approvedLinkGivesTheEthAddressAndTheDAppsRequestsAreAnswered() throws Exception {
        Future<Map<?, ?>> session = walletAndDApp(backend, dapp);
        // The DApp's link reaches the app as a VIEW intent on the splash screen.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(dapp.uri()))).setup();
        Robolectric.buildActivity(ASMainActivity.class, next()).setup();
        click(connectScreen().getWindow().getDecorView(), R.id.btnApprove);
        String address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ETH");
        // The session's accounts must be exactly one entry, the ETH address of the imported
        // wallet.
        assertEquals(Arrays.asList(address), answer(session).get("accounts"));

        Future<Session.MethodCall.Response> signed = ask("personal_sign", Arrays.asList("hello", address));
        confirm("pass1234");
        // The address is compared case-insensitively, because hex addresses may come back in mixed
        // case.
        assertEquals(address.toLowerCase(), WcDApp.signer("hello", (String) answer(signed).getResult()).toLowerCase());

        // The address gets 1 ETH in the backend so the transfer below can be paid for.
        backend.setState("{\"balances\": {\"" + address + "\": {\"ETH\": \"1\"}}}");
        // 0x16345785d8a0000 is 100000000000000000 wei, that is 0.1 ETH.
        List<?> transaction = Arrays.asList(Map.of("from", address, "to", "0x000000000000000000000000000000000000dead",
                "value", "0x16345785d8a0000"));
        Future<Session.MethodCall.Response> sent = ask("eth_sendTransaction", transaction);
        confirm("pass1234");
        String hash = (String) answer(sent).getResult();
        // A transaction hash is 0x plus 64 lowercase hex digits, and the backend must have
        // recorded it.
        assertTrue(hash.matches("0x[0-9a-f]{64}") && backend.state().contains(hash));

        backend.setState("{\"gas\": {}}");
        Future<Session.MethodCall.Response> unpriced = ask("eth_sendTransaction", transaction);
        // The request screen is opened but never confirmed. With no gas data the request must
        // still come back as an error.
        Robolectric.buildActivity(WalletConnectPopActivity.class, next()).setup();
        assertNotNull(answer(unpriced).getError());

        Future<Session.MethodCall.Response> refused = ask("personal_sign", Arrays.asList("hello", address));
        PayConfirmFragment sheet = confirm("wrong-password");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_pwd_error),
                ((TextView) sheet.requireView().findViewById(R.id.tv_error_msg)).getText().toString());
        click(sheet.requireView(), R.id.tv_cancel);
        assertNotNull(answer(refused).getError());

        // eth_signTransaction gets an error without any screen being confirmed.
        assertNotNull(answer(ask("eth_signTransaction", Arrays.asList(Map.of("from", address)))).getError());
    }
}
