/*
 * Binds a FeeSetting in CUSTOM mode to the custom fee layout and checks data binding in both
 * directions. The gas price and option must reach the views at once, and a later fee text change
 * must reach the summary once the main looper runs. Typing into the input must write back to the
 * gas price.
 */
package wallet.gem.com.gem.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.wallet.ui.fee.FeeSetting;

@RunWith(RobolectricTestRunner.class)
public class CustomFeeSettingBindingImplTest {

    @Test
    public void formShowsTheFeeSettingAndWritesEditsBack() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_eth_custom_fee_setting, null);
        // The binding component is null, and the binding is built over the root inflated above.
        CustomFeeSettingBindingImpl binding = new CustomFeeSettingBindingImpl(null, root);
        FeeSetting fee = new FeeSetting();
        fee.getFeeOption().setValue(FeeSetting.FeeOption.Kind.CUSTOM);
        fee.getGasPrice().setValue("20");
        // The owner is set before setFee so the binding observes the fee's values; later changes
        // such as the fee text reach the views only through that observation.
        binding.setLifecycleOwner(activity);
        binding.setFee(fee);
        binding.executePendingBindings();

        // The binding fills the input it names gasLimitInput with the gas price.
        assertEquals("20", binding.gasLimitInput.getText().toString());
        assertEquals("Custom", binding.feeUnit.getText().toString());
        // In CUSTOM mode the input's container is shown and the unit's container is hidden.
        assertEquals(View.VISIBLE, ((View) binding.gasLimitInput.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) binding.feeUnit.getParent()).getVisibility());

        fee.getFeeText().setValue("0.00042 ETH");
        // Observed changes are delivered on the main looper, so it is drained before the summary
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.00042 ETH", binding.feeSummary.getText().toString());

        // Two-way binding sends the edit straight back to the gas price, the same value the input
        // was filled from.
        binding.gasLimitInput.setText("30");
        assertEquals("30", fee.getGasPrice().getValue());
    }
}
