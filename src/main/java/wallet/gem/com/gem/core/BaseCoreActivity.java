/*
 * Base activity that locks orientation to portrait and reuses existing fragments before creating
 * new ones. Lifecycle callbacks track whether the activity is alive and in the foreground. isAlive
 * is set in onCreate and cleared in onDestroy; isActive is set in onResume and cleared in onPause.
 */
package wallet.gem.com.gem.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class BaseCoreActivity extends RxAppCompatActivity {

    private boolean isAlive;
    private boolean isActive;

    /**
     * The lookup tries the fragment with the given tag, then any attached fragment whose class
     * name equals className, then a new instance; the result is not added to the manager here.
     */
    public Fragment instanceFragment(String className, Bundle bundle, String tag) {

        Fragment tFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null != tFragment) {
            // The bundle is merged into existing arguments only when both exist; a reused fragment
            // with no arguments ignores it.
            if (null != tFragment.getArguments() && null != bundle) {
                tFragment.getArguments().putAll(bundle);
            }
            return tFragment;
        }

        List<Fragment> tFragments = getSupportFragmentManager().getFragments();
        if (null != tFragments) {
            for (Fragment tFragment1 : tFragments) {
                if (null != tFragment1 && tFragment1.getClass().getName().equals(className)) {
                    if (null != tFragment1.getArguments() && null != bundle) {
                        tFragment1.getArguments().putAll(bundle);
                    }
                    return tFragment1;
                }
            }
        }

        return Fragment.instantiate(this, className, bundle);
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAlive() {
        // Also false once finish has been called, even before onDestroy runs.
        return isAlive && !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //竖屏展示
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        isAlive = true;
        // On API 26 and above, Activity's convertFromTranslucent is invoked through reflection;
        // the listed failures are caught and only logged, so creation continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
                method.setAccessible(true);
                method.invoke(this);
            }  catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // The exception thrown inside the invoked method is unwrapped from
                // InvocationTargetException before printing.
                System.out.println("此处接收被调用方法内部未被捕获的异常");
                e.getTargetException().printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isActive turns true only after super.onResume returns, and it turns false before
        // super.onPause runs.
        isActive = true;
    }

}
