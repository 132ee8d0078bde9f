/*
 * Starts the compound screen with one of three chips already given, then supplies a second chip
 * through a faked scan result. It then checks that the screen starts the recover screen with the
 * mnemonic split into words. RxJava's computation scheduler is replaced by a TestScheduler, so
 * timed work on the screen only runs when the test advances the clock. reset restores the default
 * schedulers after each test.
 */
package wallet.gem.com.gem.chip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.utils.ChipRepository;

@RunWith(RobolectricTestRunner.class)
public class MnemonicChipCompoundActivityTest {

    private static final String MNEMONIC =
            "legal winner thank year wave sausage worth useful legal winner thank yellow";

    @After
    public void reset() {
        // Without this, the TestScheduler handler would stay installed for later tests in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void secondScannedChipRecoversTheMnemonic() {
        TestScheduler clock = new TestScheduler();
        // From here on, computation-scheduled work on the screen runs only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<String> chips = ChipRepository.Companion.getInstance().createChips("w1", "Main", MNEMONIC, 3, 2);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MnemonicChipCompoundActivity.class)
                .putExtra("data", chips.get(0));
        MnemonicChipCompoundActivity activity =
                Robolectric.buildActivity(MnemonicChipCompoundActivity.class, start).setup().get();
        TextView button = activity.findViewById(R.id.btnImportChip);

        // One of the two chips is in: the button scans the free slot
        button.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MnemonicChipCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The first chip fills slot 0, so the scan is requested for slot 1.
        assertEquals(1, scan.intent.getIntExtra("index", -1));
        // The faked scan returns chip 2 for slot 1; with two chips in, the button text switches to
        // the compound action.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, chips.get(2)).putExtra("index", 1));
        assertEquals(activity.getString(R.string.string_chip_mnemonic_compound), button.getText().toString());

        // Advances virtual time by 1 s so timed work pending on the screen runs before the second
        // click.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        button.performClick();
        // Gives the main looper 200 ms of virtual time for the combined result to be posted and
        // the next activity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent recover = shadowOf(activity).getNextStartedActivity();
        assertEquals(MnemonicChipRecoverActivity.class.getName(), recover.getComponent().getClassName());
        assertEquals(Arrays.asList(MNEMONIC.split(" ")), recover.getStringArrayListExtra("mnemonic_list"));
    }
}
