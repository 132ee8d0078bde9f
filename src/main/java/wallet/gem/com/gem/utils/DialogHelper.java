/*
 * Serves as the entry point for the app's modal prompts, reached through
 * SingletonHolder.getInstance(). It shows one- and two-button notices, timed sweet alerts, PIN
 * dialogs bound to a wallet id, and payment-password dialogs that offer fingerprint first when
 * FingerprintUtils reports it enabled. The PIN flow feeds onPinVerified, which decrypts the
 * wallet's stored seed with the hashed password. Only when the result passes the prefix check does
 * it finish wallet creation and open WalletReadyActivity. Results come back through the listener
 * or callback each dialog is given.
 */
package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.PasswordUtils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.LnPayFingerprintPswDialog;
import wallet.gem.com.gem.dialog.LnPswDialog;
import wallet.gem.com.gem.dialog.LnVerifyPswDialog;
import wallet.gem.com.gem.dialog.OneBtnDialog;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.eos.ui.PSWDialog;
import wallet.gem.com.gem.fingerprint.FingerprintUtils;
import wallet.gem.com.gem.main.manager.WalletCreateManager;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.welcome.ui.WalletReadyActivity;
import wallet.gem.com.gem.widget.SweetAlertDialog;

public class DialogHelper {
    /**
     * Only dismissDialog reads this field. It clears the field after dismissing, so a repeated
     * call does nothing.
     */
    private AlertDialog dialog;

    /**
     * Private, so the single instance comes from SingletonHolder.
     */
    private DialogHelper() {

    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Passes an empty title, so only the content is shown, and attaches no click listener.
     */
    public void showOneBtnDialog(FragmentActivity activity, String content) {
        OneBtnDialog dialog = OneBtnDialog.newInstance("", content);
        dialog.showAllowingStateLoss(activity);
    }

    public void showOneBtnDialogWithTitle(FragmentActivity activity, String content, String title) {
        OneBtnDialog dialog = OneBtnDialog.newInstance(title, content);
        dialog.showAllowingStateLoss(activity);
    }

    public void showOneBtnDialogWithListener(FragmentActivity activity, String content, String title, OneBtnDialog.ClickListener listener) {
        OneBtnDialog dialog = OneBtnDialog.newInstance(title, content);
        dialog.setClickListener(listener);
        dialog.showAllowingStateLoss(activity);
    }

    /**
     * The title is empty here as well. The caller's listener receives the left and right presses.
     */
    public void showTwoBtnDialog(FragmentActivity activity, String content, String leftText, String rightText, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog dialog = TwoBtnDialog.newInstance("", content, leftText, rightText);
        dialog.showAllowingStateLoss(activity);
        dialog.setClickListener(clickListener);
    }

    /**
     * Returns without showing anything when the activity is null or finishing. The int picks the
     * SweetAlertDialog type, and when b is true the alert is closed after 1500 ms.
     */
    public void showSweetAlert(Activity activity, String content, String content1, int sweetAlertDialog, boolean b) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final SweetAlertDialog sweetAlertDialog1 = new SweetAlertDialog(activity, sweetAlertDialog).setTitleText(content).setContentText(content1);
        sweetAlertDialog1.show();
        if (b) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread. The delayed task checks again that the
            // activity is alive and the alert still showing, because either may have closed in the
            // meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && sweetAlertDialog1.isShowing()) {
                        sweetAlertDialog1.dismiss();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Uses the wallet marked current in ManagerWalletDBHelper.
     */
    public void showPinDialog(FragmentActivity activity, PSWDialog.PinDialogListener listener) {
        String currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        showPinDialogForWallet(activity, currentWalletId, listener);
    }

    public void showPinDialogForWallet(FragmentActivity activity, String walletId, PSWDialog.PinDialogListener listener) {
        PSWDialog pinDialog = new PSWDialog();
        // A null or empty walletId falls back to the current wallet, so the id put under
        // "wallet_id" is the current wallet's when none is given.
        if (TextUtils.isEmpty(walletId)) {
            walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("wallet_id", walletId);
        pinDialog.setArguments(mBundle);
        pinDialog.setPinDialogListener(listener);
        pinDialog.showAllowingStateLoss(activity);
    }

    /**
     * Sets "is_new_creat" instead of a wallet id, and registers a CreatePinListener rather than a
     * PinDialogListener.
     */
    public void showNewWalletPinDialog(FragmentActivity activity, PSWDialog.CreatePinListener pinDialogListener) {
        PSWDialog pinDialog = new PSWDialog();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("is_new_creat", true);
        pinDialog.setArguments(mBundle);
        pinDialog.setCreatePinListener(pinDialogListener);
        pinDialog.showAllowingStateLoss(activity);
    }

    public void showPinDialogWithPrompt(String walletId, FragmentActivity activity, String pin) {
        // Routes the PIN result to onPinVerified with the same walletId. An empty walletId is
        // resolved to the current wallet there again.
        showPinDialogForWallet(activity, walletId, (isSuccess, password) -> onPinVerified(walletId, activity, isSuccess, password));
    }

    /**
     * Runs after the PIN dialog reports. If isSuccess is false it shows the wrong-password toast;
     * otherwise it checks the password by decrypting the wallet's stored seed.
     */
    static void onPinVerified(String walletId, FragmentActivity activity, boolean isSuccess, String password) {
        if (isSuccess) {
            String id = TextUtils.isEmpty(walletId) ? ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId() : walletId;
            String randomSeed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletRandomSeedById(id);
            // Decrypts with PasswordUtils.hash(password), not the raw password, so the stored seed
            // must have been encrypted under that same hash.
            String mnemonic = CryptoUtils.decrypt(PasswordUtils.hash(password), randomSeed);
            // 解密结果以GEM开头才视为解密成功
            if (!TextUtils.isEmpty(mnemonic) && mnemonic.startsWith("GEM")) {
                try {
                    // The creation manager is notified and the completion and needs-backup flags
                    // are saved before the ready screen starts, so they are already stored when it
                    // opens. That screen receives the hashed password under "field_pwd", not the
                    // plain one.
                    WalletCreateManager.Holder.getInstance().onWalletCreated(activity);
                    SpUtils.putBoolean("sp_wallet_complete", true);
                    SpUtils.putBoolean("new_create_need_backups", true);
                    String pwd = PasswordUtils.hash(password);
                    Intent intent = new Intent(activity, WalletReadyActivity.class);
                    intent.putExtra("field_pwd", pwd);
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // Reached when decryption yields empty text or text without the prefix, which is
                // how a mismatched password and seed show up here.
                ToastUtils.postToastMessage(activity.getString(R.string.string_decode_mnemonic_fail));
            }
        } else {
            ToastUtils.postToastMessage(activity.getResources().getString(R.string.string_pwd_error));
        }
    }

    public void showVerifyPswDialog(FragmentActivity activity, LnVerifyPswDialog.VerifyPswCallback callback) {
        LnVerifyPswDialog dialog = new LnVerifyPswDialog();
        dialog.setCallback(callback);
        dialog.showAllowingStateLoss(activity);
    }

    /**
     * 显示指纹/密码输入工具
     */
    public void showLnPswDialog(FragmentActivity activity, LnPswDialog.PswCallback callback) {
        // With fingerprint enabled, a successful scan is passed to the shared callback as
        // onMakeSure(true, pin). Choosing to switch opens the plain LnPswDialog with that same
        // callback, so callers handle both paths in one place.
        if (FingerprintUtils.isFingerprintEnabled()) {
            LnPayFingerprintPswDialog dialog = new LnPayFingerprintPswDialog();
            dialog.setCallback(new LnPayFingerprintPswDialog.FingerprintPswCallback() {
                @Override
                public void onSuccess(String pin) {
                    callback.onMakeSure(true, pin);
                }

                @Override
                public void onSwitchToPassword() {
                    LnPswDialog dialog = new LnPswDialog();
                    dialog.setCallback(callback);
                    dialog.showAllowingStateLoss(activity);
                }
            });
            dialog.showAllowingStateLoss(activity);
        } else {
            LnPswDialog dialog = new LnPswDialog();
            dialog.setCallback(callback);
            dialog.showAllowingStateLoss(activity);
        }
    }

    /**
     * 显示指纹验证弹窗
     */
    public void showFingerprintPswDialog(FragmentActivity activity, LnPswDialog.PswCallback callback) {
        // Sets "fingerprint_mode" to 2. Unlike showLnPswDialog, switching to password does nothing
        // here, so only a fingerprint success reaches the callback.
        LnPayFingerprintPswDialog dialog = new LnPayFingerprintPswDialog();
        Bundle mBundle = new Bundle();
        mBundle.putInt("fingerprint_mode", 2);
        dialog.setArguments(mBundle);
        dialog.setCallback(new LnPayFingerprintPswDialog.FingerprintPswCallback() {
            @Override
            public void onSuccess(String pin) {
                callback.onMakeSure(true, pin);
            }

            @Override
            public void onSwitchToPassword() {

            }
        });
        dialog.showAllowingStateLoss(activity);
    }

    public static class SingletonHolder {
        private static DialogHelper instance;

        public static DialogHelper getInstance() {
            // The check and the creation are synchronized on DialogHelper.class, so two threads
            // calling first at the same time still share one instance.
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
                return instance;
            }
        }
    }

}
