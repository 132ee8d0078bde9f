package wallet.gem.com.gem.home.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner screen for a wallet's backup QR code (import, backup check, password reset, DApp
 * links); the scan comes back as the activity result that IntentIntegrator parses.
 */
public class BackUpCaptureActivity extends CaptureActivity {
}
