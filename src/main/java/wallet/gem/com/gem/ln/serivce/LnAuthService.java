package wallet.gem.com.gem.ln.serivce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import wallet.gem.com.gem.ln.utils.LnWalletBinder;

/**
 * Started by the splash screen while an account session is held: fetches the Lightning token of
 * the Lightning wallet (LnWalletBinder keeps it and retries a failed fetch), then stops.
 */
public class LnAuthService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LnWalletBinder.SingletonHolder.getInstance().bindCurrentWallet(getApplicationContext());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
