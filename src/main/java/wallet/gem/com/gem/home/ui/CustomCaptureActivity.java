package wallet.gem.com.gem.home.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The app's QR scanner screen (zxing's capture screen); the scan comes back as the activity
 * result that IntentIntegrator parses.
 */
public class CustomCaptureActivity extends CaptureActivity {
}
