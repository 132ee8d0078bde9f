package wallet.gem.com.gem.home.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR scanner screen for backups (zxing's capture screen); the scan comes back as the activity
 * result that IntentIntegrator parses.
 */
public class BackUpCaptureActivity extends CaptureActivity {
}
