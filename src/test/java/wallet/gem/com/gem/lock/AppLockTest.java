/*
 * Robolectric tests drive the app lock through its real screens, with the lock state kept in
 * AppLockManager and SpUtils. A gesture is set by drawing it twice on the setting screen, and the
 * unlock screen then reads that same stored gesture. Wrong attempts add to one shared count: after
 * five, the unlock screen asks WalletPasswordLockActivity for a result, and a correct password
 * clears both the count and the lock-out flag. The fingerprint test goes through Robolectric's
 * shadow of the system FingerprintManager. The static draw helper builds touch events on the
 * nine-dot pad, so tests can enter gestures without real input.
 */
package wallet.gem.com.gem.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.FingerprintUnlockActivity;
import wallet.gem.com.gem.account.ui.GesturePasswordSettingActivity;
import wallet.gem.com.gem.account.ui.GesturePasswordUnlockActivity;
import wallet.gem.com.gem.account.ui.UnlockSettingActivity;
import wallet.gem.com.gem.account.ui.WalletPasswordLockActivity;
import wallet.gem.com.gem.ln.ui.LnHomeActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.WalletImportHelperTest;
import wallet.gem.com.gem.wallet.ui.WalletCreateImportTest;
import wallet.gem.com.gem.widget.NineCircularGridLayout;

/** The app lock: set a gesture, open the unlock screen, draw on it; the wallet password and the fingerprint sensor. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    /**
     * The rule wraps every test; tests that import a wallet call its pointApp first.
     */
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    /** Draws the gesture (dots 0-8, row by row) on the screen's gesture pad. */
    public static void draw(Activity activity, String gesture) {
        // Runs the work queued on the main thread before the pad is touched, because the tests
        // call draw several times on one screen and each draw must start from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        NineCircularGridLayout grid = activity.findViewById(R.id.nine_grid_layout);
        // All events of one gesture share a single timestamp as both their down time and their
        // event time.
        long t = SystemClock.uptimeMillis();
        for (int n = 0; n < gesture.length(); n++) {
            // The digit's character code minus '0' is the child index, so '5' selects child 5, the
            // middle dot of the second row.
            View dot = grid.getChildAt(gesture.charAt(n) - '0');
            // The first dot goes down, the last goes up, and the dots in between move; for "01258"
            // that is DOWN on 0, MOVE on 1, 2 and 5, and UP on 8. A one-digit gesture sends only
            // DOWN.
            int action = n == 0 ? MotionEvent.ACTION_DOWN : n == gesture.length() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event lands on the centre of its dot, half-way between the dot's left and right
            // and between its top and bottom edges.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                    (dot.getLeft() + dot.getRight()) / 2f, (dot.getTop() + dot.getBottom()) / 2f, 0));
        }
    }

    /**
     * The is_ln extra set to true is why a correct gesture here leads on to LnHomeActivity.
     */
    private static Activity unlockScreen() {
        return Robolectric.buildActivity(GesturePasswordUnlockActivity.class,
                new Intent().putExtra("is_ln", true)).setup().get();
    }

    @Test
    public void gestureDrawnTwiceTurnsTheLockOnAndStartUnlockOpensTheGestureScreen() {
        // The first drawing of the gesture is followed by a second, matching one; only then does
        // the setting screen finish and turn the lock on.
        Activity setting = Robolectric.buildActivity(GesturePasswordSettingActivity.class).setup().get();
        draw(setting, "01258");
        draw(setting, "01258");
        assertTrue(setting.isFinishing());
        assertTrue(AppLockManager.isLocked());

        Activity home = Robolectric.buildActivity(LnHomeActivity.class).setup().get();
        // Passing true carries through as the is_ln extra on the intent that opens the gesture
        // screen.
        AppLockManager.startUnlockActivity(home, true);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GesturePasswordUnlockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_ln", false));
    }

    @Test
    public void rightGestureUnlocksToTheNextScreen() {
        AppLockManager.setGestureLock("01258");
        // One wrong attempt is recorded beforehand, so the final assertion shows that a correct
        // gesture resets the count to zero.
        AppLockManager.increaseUnlockWrongCount();
        Activity unlock = unlockScreen();
        draw(unlock, "01258");
        assertEquals(LnHomeActivity.class.getName(),
                shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unlock.isFinishing());
        assertEquals(0, AppLockManager.getUnlockWrongCount());
    }

    @Test
    public void lockedOutGestureOpensWithTheWalletPasswordOnly() throws Exception {
        backend.pointApp();
        WalletImportHelperTest.importMainWallet(WalletCreateImportTest.WORDS, true, "ETH");
        AppLockManager.setGestureLock("01258");
        // Five wrong attempts, together with the lock-out flag set under its stored key, lock the
        // screen out. Even the right gesture then only opens the wallet password screen for a
        // result.
        for (int n = 0; n < 5; n++) {
            AppLockManager.increaseUnlockWrongCount();
        }
        SpUtils.putBoolean("gesture_unlock_islosed", true);
        Activity unlock = Robolectric.buildActivity(GesturePasswordUnlockActivity.class).setup().get();
        draw(unlock, "01258");
        // The requested intent is reused to build the password screen, so it sees the same extras
        // the unlock screen sent.
        ShadowActivity.IntentForResult asked = shadowOf(unlock).getNextStartedActivityForResult();
        Activity password = Robolectric.buildActivity(WalletPasswordLockActivity.class, asked.intent).setup().get();

        ((EditText) password.findViewById(R.id.et_pwd)).setText("wrong1234");
        // A wrong password shows the error text and keeps the screen open.
        password.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, password.findViewById(R.id.tvPwdError).getVisibility());
        assertFalse(password.isFinishing());
        ((EditText) password.findViewById(R.id.et_pwd)).setText("pass1234");
        password.findViewById(R.id.btn_confirm).performClick();
        assertTrue(password.isFinishing());
        assertEquals(0, AppLockManager.getUnlockWrongCount());
        // The flag is read with a default of true, so the check fails if the key is missing and
        // passes only if it was stored as false.
        assertFalse(SpUtils.getBoolean("gesture_unlock_islosed", true));

        // The password screen's result code and data are handed back to the unlock screen, which
        // then opens the main screen.
        shadowOf(unlock).receiveResult(asked.intent, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        assertEquals(ASMainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrolledFingerUnlocksThroughTheDevicesSensor() {
        // The hardware has to be reported present and one fingerprint enrolled before the settings
        // row switches the lock type to fingerprint.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity settings = Robolectric.buildActivity(UnlockSettingActivity.class).setup().get();
        settings.findViewById(R.id.fingerprint_ll).performClick();
        assertEquals(AppLockManager.LOCK_FINGERPRINT, AppLockManager.getLockType());

        Activity unlock = Robolectric.buildActivity(FingerprintUnlockActivity.class).setup().get();
        // A failed reading shows the error message and leaves the screen open; a successful one
        // starts the main screen.
        sensor.authenticationFails();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.tv_error_msg).getVisibility());
        sensor.authenticationSucceeds();
        assertEquals(ASMainActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongGesturesFallBackToTheWalletPassword() {
        AppLockManager.setGestureLock("01258");
        Activity unlock = unlockScreen();
        // Four wrong gestures leave one attempt, so the screen shows the message but starts
        // nothing yet.
        for (int n = 0; n < 4; n++) {
            draw(unlock, "3456");
        }
        assertEquals("Wrong gesture, 1 tries left", ((TextView) unlock.findViewById(R.id.tv_error_msg)).getText().toString());
        assertEquals(null, shadowOf(unlock).getNextStartedActivity());
        // A fifth wrong attempt, here only two dots long, triggers the fallback: the password
        // screen is asked for a result with request code 1001, gesture_mode as the unlock mode,
        // and a count of 5.
        draw(unlock, "34");
        ShadowActivity.IntentForResult fallback = shadowOf(unlock).getNextStartedActivityForResult();
        assertEquals(WalletPasswordLockActivity.class.getName(), fallback.intent.getComponent().getClassName());
        assertEquals("gesture_mode", fallback.intent.getStringExtra("unlock_mode"));
        assertEquals(1001, fallback.requestCode);
        assertEquals(5, AppLockManager.getUnlockWrongCount());
    }
}
