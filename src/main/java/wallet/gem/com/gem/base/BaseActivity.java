/*
 * Base MVP activity that gives its subclasses a shared loading dialog, locale-wrapped resources,
 * slide transitions and result forwarding into nested fragments. showProgress and dismissProgress
 * guard one LoadingDialog per activity with a class-wide lock and the isShow flag, and onPause
 * always dismisses it. While allResult is true, activity results go first to the presenter and
 * then, recursively, to each fragment and child fragment. Lifecycle hooks clean up shared helpers:
 * onStop disposes Rx work registered for this activity, and onDestroy cancels toasts, hint pops
 * and helper dialogs. onResume registers the activity with LoginSessionManager while no token is
 * held.
 */
package wallet.gem.com.gem.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.silence.easyadapter.utils.ViewFinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.main.bean.ScanEvent;
import wallet.gem.com.gem.main.controller.AuthController.LoginSessionManager;
import wallet.gem.com.gem.mvp.BasePresenter;
import wallet.gem.com.gem.mvp.MVPActivity;
import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.rx.DisposableManager;
import wallet.gem.com.gem.utils.DialogHelper;
import wallet.gem.com.gem.utils.HintPopManager;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.StoragePermissionGrantedEvent;
import wallet.gem.com.gem.widget.LoadingDialog;

public abstract class BaseActivity<V extends MvpView, P extends BasePresenter<V>> extends MVPActivity<V, P> implements MvpView {
    private ViewFinder finder;
    private LoadingDialog dialog;
    /**
     * When false, onActivityResult stops forwarding results to the presenter and fragments.
     * Subclasses change it through setAllResult.
     */
    private boolean allResult = true;
    /**
     * Set once a LoadingDialog is shown and cleared in dismissProgress. It lets showProgress
     * return early while a dialog is pending, even before the fragment manager lists it.
     */
    private boolean isShow = false;

    @Override
    public void dismissProgress() {
        // The lock is the class object, so it is shared by all BaseActivity instances, not only
        // this one.
        synchronized (BaseActivity.class) {
            if (isFinishing())
                return;
            if (dialog == null) {
                return;
            }
            // Dismisses when the fragment's dialog has not been created yet, or when it is showing
            // while attached. In every case the reference and isShow are then cleared, so the next
            // showProgress builds a fresh dialog.
            if (dialog.getDialog() == null || (dialog.getDialog().isShowing() && dialog.isAdded())) {
                dialog.dismissAllowingStateLoss();
            }
            dialog = null;
            isShow = false;
        }
    }

    @Override
    public ViewFinder finder() {
        if (finder == null)
            finder = new ViewFinder(this);
        return finder;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the reverse slide after finishing, pairing with the forward slide set in
        // onCreate.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void hideStatus() {
        if (finder == null) {
            finder = new ViewFinder(this);
        }
        // Hides the item_head view only if the current layout contains it, so layouts without that
        // view are left untouched.
        if (finder.findView(R.id.item_head) != null) {
            finder.findView(R.id.item_head).setVisibility(View.GONE);
        }
    }

    public boolean isAllResult() {
        return allResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isAllResult()) {
            getPresenter().handleActivityResult(requestCode, resultCode, data);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    handleResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Only the low 16 bits of the request code reach fragments; for example, 0x10021 arrives
        // as 0x21, which is 33. Recursion then covers child fragments at every depth, skipping
        // null entries.
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Applies the app's chosen language to the override configuration before passing it on.
        // attachBaseContext wraps the base context the same way, so resources resolve in that
        // language from the start.
        LanguageHelper.updateConfiguration(getBaseContext(), overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above, the Activity method convertFromTranslucent is invoked by
        // reflection. Any failure is only printed, and onCreate continues to set the slide-in
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Method getActivityOptions = Activity.class.getDeclaredMethod("convertFromTranslucent");
                getActivityOptions.setAccessible(true);
                getActivityOptions.invoke(this,new Object[]{});
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                System.out.println("此处接收被调用方法内部未被捕获的异常");
                e.getTargetException().printStackTrace();
            }
        }
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        ToastUtils.cancelToast();
        HintPopManager.SingletonHolder.getInstance().dismiss();
        DialogHelper.SingletonHolder.getInstance().dismissDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The loading dialog never survives a pause, so a caller must call showProgress again
        // after resume if work is still running.
        dismissProgress();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 33) {
            // Only the first permission in the result is checked. A granted camera permission
            // posts ScanEvent, and granted storage read posts StoragePermissionGrantedEvent.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                EventBus.getDefault().post(new ScanEvent());
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EventBus.getDefault().post(new StoragePermissionGrantedEvent());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as a LoginSessionManager callback only while the stored token is
        // empty.
        if (TextUtils.isEmpty(LoginSessionManager.getInstance().getToken())) {
            LoginSessionManager.getInstance().addCallback(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes every Rx disposable that DisposableManager holds for this activity each time it
        // stops, not only on destroy.
        DisposableManager.INSTANCE.disposeAll(this);
    }

    public void setAllResult(boolean allResult) {
        this.allResult = allResult;
    }

    public void showProgress( String title, String message,  boolean cancelable) {
        synchronized (BaseActivity.class) {
            try {
                // Returns early if a fragment tagged LoadingDialog already exists or isShow is
                // set, so repeated calls show one dialog.
                if (getSupportFragmentManager().findFragmentByTag("LoadingDialog") != null || isShow) {
                    return;
                }
                if (dialog != null) {
                    if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                        return;
                    }
                } else {
                    if(isFinishing()){
                        return;
                    }
                    // An empty or null message falls back to the loading string. The title
                    // parameter is not used.
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.loading);
                    }
                    dialog =  LoadingDialog.Companion.newInstance(message);
                }
                // isShow is set only when show is actually called. setCancelable is applied to
                // both newly created and reused dialogs.
                if (!dialog.isAdded()) {
                    dialog.show( getSupportFragmentManager(), "LoadingDialog");
                    isShow = true;
                }
                dialog.setCancelable(cancelable);
            } catch (Exception e) {
                return;
            }
        }
    }

    @Override
    public void showProgress( String title, String message) {
        // Defaults to a cancelable dialog.
        showProgress(title, message, true);
    }
}
