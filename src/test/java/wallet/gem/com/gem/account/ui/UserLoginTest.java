/*
 * Drives the sign-in screens under Robolectric against the BackendStandIn rule, using the click,
 * open, next and waitFor helpers of WalletCreateImportTest. code() reads the verification code the
 * backend recorded under "vcodes" in its state. The email tests first type a code that differs
 * from it, expect the "wrong verification code" toast, then type the real one. Every input goes
 * through type(), which pauses after each change so the screen can react before the next step.
 * signIn completes a password login and checks result code 200.
 */
package wallet.gem.com.gem.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.click;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.next;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.open;
import static wallet.gem.com.gem.wallet.ui.WalletCreateImportTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;

/** Signing in from the account tab: by email (registered with a mailed code, or after a reset), or by phone. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        // Runs before every test, so each screen built afterwards talks to the rule's backend.
        backend.pointApp();
    }

    /** The code the stand-in last sent to the account, once it has sent one. */
    private String code(String account) throws Exception {
        // A one-element array lets the lambda hand out the object it read, because a local
        // variable captured by a lambda must be effectively final.
        JSONObject[] codes = new JSONObject[1];
        waitFor(() -> {
            try {
                codes[0] = new JSONObject(backend.state()).getJSONObject("vcodes");
                // waitFor keeps polling until a code for this account appears, since sending it
                // may complete only after the click.
                return codes[0].has(account);
            } catch (Exception e) {
                // State that cannot be parsed fails the test at once rather than being polled
                // again.
                throw new AssertionError(e);
            }
        });
        return codes[0].getString(account);
    }

    private static void type(Activity screen, int id, String text) throws InterruptedException {
        ((EditText) screen.findViewById(id)).setText(text);
        // Pauses half a second, then goes once through waitFor with a condition that is already
        // true, so work triggered by the new text can run before the next step.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    /** Types the password on the email tab and logs in; the screen finishes reporting 200. */
    private static void signIn(UserLoginActivity login, String password) throws InterruptedException {
        type(login, R.id.etPassword, password);
        // Clicks only after the login button is enabled, that is, once the screen accepts the
        // typed input.
        waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void emailRegisteredWithTheMailedCodeSignsInAndShowsOnTheUserRow() throws Exception {
        // Imports an ETH main wallet from the shared WORDS phrase, so the main activity has a
        // wallet to show.
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        ASMainActivity main = Robolectric.buildActivity(ASMainActivity.class).setup().get();
        click(main, R.id.main_account_tab);
        waitFor(() -> main.findViewById(R.id.tv_name) != null);
        ((TextView) main.findViewById(R.id.tv_name)).performClick();
        // Tapping the user row starts UserLoginActivity for result. The test takes that request,
        // checks its code is 200, and builds the login screen from its intent itself.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, asked.requestCode);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, asked.intent).setup().get();

        click(login, R.id.tvRegisterNow);
        RegisterEmailActivity register = open(RegisterEmailActivity.class);
        type(register, R.id.etEmail, "ann@example.com");
        click(register, R.id.tvSendVcode);
        String mailed = code("ann@example.com");
        // Picks a code that surely differs from the mailed one: 000001 if the mail carried 000000,
        // otherwise 000000.
        type(register, R.id.etVcode, mailed.equals("000000") ? "000001" : "000000");
        type(register, R.id.etPassword, "Abc12345");
        type(register, R.id.etRepeatPassword, "Abc12345");
        ((CheckBox) register.findViewById(R.id.lawCheck)).setChecked(true);
        waitFor(() -> register.findViewById(R.id.btnRegister).isEnabled());
        click(register, R.id.btnRegister);
        // The wrong code must be refused with this toast before the right code is typed.
        waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.etVcode, mailed);
        waitFor(() -> register.findViewById(R.id.btnRegister).isEnabled());
        click(register, R.id.btnRegister);

        // After registering, the next started screen is expected to be the login screen, and
        // signing in there finishes it with 200.
        signIn(open(UserLoginActivity.class), "Abc12345");
        // Delivers the login result to the main activity with the original request intent and code
        // 200. The user row should then show the email.
        shadowOf(main).receiveResult(asked.intent, 200, null);
        waitFor(() -> "ann@example.com".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void passwordResetWithTheMailedCodeSignsInWithTheNewOne() throws Exception {
        // Seeds an existing user with a stored password hash and an empty walletId, so the reset
        // has an account to work on.
        backend.setState("{\"users\": {\"ann@example.com\": {\"password\": "
                + "\"f8aa14da2301e201e817f5b8667a36bb40c8ca49da69b3470a74d0f4ec194961\", \"walletId\": \"\"}}}");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.tvForgetPwd);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        type(reset, R.id.etEmail, "ann@example.com");
        click(reset, R.id.tvSendVcode);
        String mailed = code("ann@example.com");
        type(reset, R.id.etPassword, "New12345");
        type(reset, R.id.etVcode, mailed.equals("000000") ? "000001" : "000000");
        click(reset, R.id.btnReset);
        waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // With the wrong code, the reset screen must not start any other screen.
        assertNull(shadowOf(reset).getNextStartedActivity());

        type(reset, R.id.etVcode, mailed);
        click(reset, R.id.btnReset);
        // next() takes the screen started after a successful reset. Its intent carries the email
        // in the "data" bundle.
        Intent back = next();
        assertEquals("ann@example.com", back.getBundleExtra("data").getString("email"));
        assertTrue(reset.isFinishing());
        // Signing in with the new password shows that the reset changed it.
        signIn(Robolectric.buildActivity(UserLoginActivity.class, back).setup().get(), "New12345");
    }

    @Test
    public void phoneSignsInWithTheCodeSentToItInThePickedRegion() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.tvSelectArea);
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        // The picker is built from the very intent the login screen asked with, so its result can
        // go back against that request.
        Activity countries = Robolectric.buildActivity(UserLoginSelectCountryActivity.class, pick.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // Picks the first row; the area label then reads "+86 China".
        list.getChildAt(0).performClick();
        shadowOf(login).receiveResult(pick.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+86 China", ((TextView) login.findViewById(R.id.tvSelectArea)).getText().toString());

        type(login, R.id.etPhone, "13800000000");
        click(login, R.id.tvSendVcode);
        // The backend keys the phone code by the full number: the region's +86 joined to the typed
        // digits.
        type(login, R.id.etVcode, code("+8613800000000"));
        click(login, R.id.btnSubmit);
        waitFor(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        // The signed-in number, prefix included, is kept through SpUtils under
        // center_account_mobile.
        assertEquals("+8613800000000", SpUtils.getString("center_account_mobile"));
    }
}
