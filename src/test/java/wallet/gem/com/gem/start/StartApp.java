package wallet.gem.com.gem.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import wallet.gem.com.gem.lock.AppLockTest;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.testing.PageBridge;
import wallet.gem.com.gem.wallet.ui.EosFriendRegisterTest;
import wallet.gem.com.gem.welcome.ui.SplashActivity;

/**
 * The app's start (tools/start): runs the backend's stand-in (with the state in the file start.state,
 * when set) and the app from SplashActivity, runs the services the app starts or binds, lets the splash delay
 * pass, then does the steps given in start.steps (separated by ';'): "tap:TEXT" clicks the clickable
 * view showing TEXT ("tap:#ID" the view with that id name, else the text "#ID"), "type:ID=VALUE" types into the field with
 * that id name ("code:ID=ACCOUNT" the code the stand-in last sent to that email or phone), "draw:DOTS" draws
 * a gesture on the gesture pad (dots 0-8), "pull" pulls the list down to refresh, "recall:ID" fills each
 * field with that id name in a list with the word shown at its place in the last list of words, "back" presses back,
 * "wait:MS" lets MS milliseconds pass, "restart" starts the app again, "page:NAME.METHOD" is the
 * screen's web page calling METHOD of the bridge the app gave it as NAME ("page:NAME.METHOD=ARG" with
 * its argument; a DSBridge object's method, eth.signTransaction=JSON, is called as dsbridge.js does, and
 * what the page gets back is printed), "scan:TEXT" is the screen's camera reading a code of TEXT
 * ("scan:@clipboard": of the text last copied, as another phone shows it; "scan:@FILE": the code in a
 * picture, such as a screenshot of another phone's screen), "dex:METHOD=ARGS" is the DEX page calling
 * METHOD on its channel (ARGS: a JSON object, or text) and prints the answer. Steps act on the topmost
 * window (a dialog, a bottom sheet or a popup over the screen) first. Started screens are followed and
 * kept on a stack: a screen that finishes hands its result to the one below, which shows again. Each
 * screen (and the window over it, and the last toast) is printed, with its screenshot under target/start/. start.uri,
 * when set, is the link the app is started with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    /** The screens shown, topmost first. */
    private final Deque<Screen> screens = new ArrayDeque<>();
    /** The app's services, one of each kind, as the system keeps them for their starts and bindings. */
    private final Map<String, Service> services = new HashMap<>();
    private int shots;
    /** The word of each row of the last list of words shown (the row's text that isn't its number). */
    private List<String> seenRows = new ArrayList<>();
    /** The page of the last "page:" step, and what it was last given. */
    private PageBridge page;
    private String pageGot;
    private int toasts;

    @Test
    public void start() throws Exception {
        backend.pointApp();
        // A sound the app plays (the scanner's beep) lasts a moment.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        String state = System.getProperty("start.state", "");
        if (!state.isEmpty()) {
            backend.setState(Files.readString(Paths.get(state)));
        }
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, info.name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service(info.name).onBind(bind));
        }
        Intent intent = new Intent(app, SplashActivity.class);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        show(SplashActivity.class, intent);
        settle(Duration.ofMillis(4500));
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            Duration time = Duration.ofMillis(600);
            if (step.startsWith("tap:")) {
                String target = step.substring(4);
                View view = target.startsWith("#") ? findById(target.substring(1)) : null;
                if (view != null) {
                    view.performClick();
                } else if (!tapText(target)) {
                    throw new AssertionError("nothing on " + current().getClass().getSimpleName() + " shows \"" + target + "\"");
                }
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                type(parts[0], parts[1]);
            } else if (step.startsWith("recall:")) {
                recall(step.substring(7));
            } else if (step.startsWith("code:")) {
                String[] parts = step.substring(5).split("=", 2);
                type(parts[0], new JSONObject(backend.state()).getJSONObject("vcodes").getString(parts[1]));
            } else if (step.startsWith("draw:")) {
                AppLockTest.draw(current(), step.substring(5));
            } else if (step.equals("pull")) {
                pull(windows().get(0));
            } else if (step.equals("restart")) {
                while (!screens.isEmpty()) {
                    screens.pop().controller.pause().stop().destroy();
                }
                show(SplashActivity.class, new Intent(app, SplashActivity.class));
                time = Duration.ofMillis(4500);
            } else if (step.equals("back")) {
                View top = windows().get(0);
                if (top == current().getWindow().getDecorView()) {
                    current().onBackPressed();
                } else {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (step.startsWith("page:")) {
                String[] call = step.substring(5).split("=", 2);
                String[] name = call[0].split("\\.", 2);
                Object bridge = shadowOf(viewOf(current().getWindow().getDecorView(), WebView.class)).getJavascriptInterface(name[0]);
                if (call.length == 1) {
                    bridge.getClass().getMethod(name[1]).invoke(bridge);
                } else if (bridge != null) {
                    page = new PageBridge(current());
                    bridge.getClass().getMethod(name[1], String.class).invoke(bridge, call[1]);
                } else {
                    page = new PageBridge(current());
                    System.out.println("   page calls " + call[0] + ": " + page.call(call[0], call[1]));
                }
            } else if (step.startsWith("scan:")) {
                BarcodeCallback camera = ReflectionHelpers.getField(
                        viewOf(current().getWindow().getDecorView(), DecoratedBarcodeView.class).getBarcodeView(), "callback");
                String code = step.substring(5).equals("@clipboard")
                        ? app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString()
                        : step.startsWith("scan:@") ? EosFriendRegisterTest.decode(BitmapFactory.decodeFile(step.substring(6))) : step.substring(5);
                // A blank image of the code, for the scanners that keep it.
                camera.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null) {
                    @Override
                    public Bitmap getBitmap() {
                        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                    }
                });
            } else if (step.startsWith("dex:")) {
                String[] call = step.substring(4).split("=", 2);
                Object args = call.length < 2 ? null : call[1].startsWith("{") ? new Gson().fromJson(call[1], Map.class) : call[1];
                FlutterEngineCache.getInstance().get(ASMainActivity.DEX_ENGINE).getDartExecutor().invokeMethod(ASMainActivity.DEX_CHANNEL,
                        new MethodCall(call[0], args), new MethodChannel.Result() {
                            public void success(Object answer) {
                                System.out.println("   dex " + call[0] + " -> " + answer);
                            }

                            public void error(String code, String message, Object details) {
                                System.out.println("   dex " + call[0] + " -> error " + code + " " + message);
                            }

                            public void notImplemented() {
                                System.out.println("   dex " + call[0] + " -> not implemented");
                            }
                        });
            } else if (step.startsWith("wait:")) {
                time = Duration.ofMillis(Long.parseLong(step.substring(5)));
            } else {
                continue;
            }
            settle(time);
        }
    }

    private void type(String id, String value) {
        View field = findById(id);
        if (!(field instanceof EditText)) {
            throw new AssertionError("no field " + id + " on " + current().getClass().getSimpleName());
        }
        ((EditText) field).setText(value);
    }

    /** Pulls the first pull-to-refresh list down, as a person's swipe does. */
    private static boolean pull(View view) {
        if (view instanceof SmartRefreshLayout && view.isShown()) {
            return ((SmartRefreshLayout) view).autoRefresh();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pull(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A screen shown, with the intent that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    private Activity current() {
        return screens.peek().controller.get();
    }

    /**
     * Shows the screen an intent starts, over the others, or over the one of its kind that it clears the top to
     * (which takes the intent when single-top, else is made anew); clearing the task needs a new task, as on Android.
     */
    private void show(Class<? extends Activity> type, Intent intent) {
        int flags = intent.getFlags();
        boolean clearTask = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(screen -> screen.controller.get().getClass() == type);
        while (!screens.isEmpty() && (clearTask || clearTop && current().getClass() != type)) {
            screens.pop().controller.pause().stop().destroy();
        }
        if (clearTop && !clearTask && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            screens.peek().controller.newIntent(intent).restart().resume();
            return;
        }
        if (clearTop && !clearTask) {
            screens.pop().controller.pause().stop().destroy();
        }
        if (!screens.isEmpty()) {
            screens.peek().controller.pause().stop();
        }
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent));
    }

    /**
     * Runs the main looper for the given time (the app's background requests finish meanwhile), runs
     * the services started, follows started screens and returns from finished ones, prints the screen.
     */
    private void settle(Duration time) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10));
            Thread.sleep(Math.max(100, time.toMillis() / 10));
            startServices();
        }
        boolean moved = true;
        while (moved) {
            moved = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null) {
                show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                idle();
                moved = true;
            }
            for (Iterator<Screen> below = screens.iterator(); below.hasNext(); ) {
                Screen screen = below.next();
                if (screen != screens.peek() && screen.controller.get().isFinishing()) {
                    screen.controller.destroy();
                    below.remove();
                }
            }
            while (screens.size() > 1 && current().isFinishing()) {
                Screen done = screens.pop();
                try {
                    shadowOf(current()).receiveResult(done.intent, shadowOf(done.controller.get()).getResultCode(),
                            shadowOf(done.controller.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without asking for a result
                }
                done.controller.pause().stop().destroy();
                screens.peek().controller.restart().resume();
                idle();
                moved = true;
            }
        }
        print();
    }

    private void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        startServices();
    }

    /** Starts each service the app has started since, as the system would. */
    private void startServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null) {
                service(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
            }
        }
    }

    /** The running service of the kind, created when first needed or after it stopped itself. */
    private Service service(String name) throws Exception {
        Service service = services.get(name);
        if (service == null || shadowOf(service).isStoppedBySelf()) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
            services.put(name, service);
        }
        return service;
    }

    /**
     * The windows that show, topmost first: dialogs, sheets and popups over the current screen (those
     * added after it, and its own added before it, as a dialog shown while it starts), then the screen.
     */
    private List<View> windows() {
        List<View> views = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View screen = current().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        boolean above = true;
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (view == screen) {
                above = false;
            } else if ((above || context == current()) && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
                shown.add(view);
            }
        }
        shown.add(screen);
        return shown;
    }

    private View findById(String name) {
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        for (View window : windows()) {
            View view = window.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Taps the text as a person would: the view showing it when it takes clicks, else the nearest one
     * around it that does; in a list, the row's own clickable part, or the row.
     */
    private boolean tapText(String text) {
        for (View window : windows()) {
            View shown = find(window, text);
            for (View view = shown; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.hasOnClickListeners() || view instanceof CompoundButton) {
                    view.performClick();
                    return true;
                }
                if (view.getParent() instanceof AbsListView) {
                    AbsListView list = (AbsListView) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return true;
                }
                if (view.getParent() instanceof RecyclerView) {
                    View inside = clickableIn(view);
                    (inside != null ? inside : view).performClick();
                    return true;
                }
            }
            if (shown != null) {
                shown.performClick();
                return true;
            }
        }
        return false;
    }

    /** The first view of the type in the window. */
    private static <T extends View> T viewOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickableIn(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fills each field with that id name in a list with the word a person saw at the same place in the
     * last list of words shown (a mnemonic's quiz after its words), a field at a time as a person taps
     * and types.
     */
    private void recall(String name) throws Exception {
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        RecyclerView list = viewOf(windows().get(0), RecyclerView.class);
        for (int row = 0; list != null && row < list.getChildCount(); row++) {
            View field = list.getChildAt(row).findViewById(id);
            if (field instanceof EditText && field.isShown()) {
                field.requestFocus();
                ((EditText) field).setText(seenRows.get(list.getChildAdapterPosition(list.getChildAt(row))));
                settle(Duration.ofMillis(500));
            }
        }
    }

    private void print() throws Exception {
        Activity screen = current();
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (i != windows.size() - 1) {
                System.out.println("  -- over it: " + window.getClass().getSimpleName() + " of " + window.getContext().getClass().getSimpleName());
            }
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            for (String text : texts) {
                System.out.println("   " + text);
            }
            AbsListView list = viewOf(window, AbsListView.class);
            if (list != null && list.isShown() && list.getChildCount() > 0) {
                seenRows = new ArrayList<>();
                for (int row = 0; row < list.getChildCount(); row++) {
                    List<String> rowTexts = new ArrayList<>();
                    collect(list.getChildAt(row), rowTexts);
                    rowTexts.removeIf(text -> text.matches("\\d+"));
                    seenRows.add(rowTexts.isEmpty() ? "" : rowTexts.get(0));
                }
            }
        }
        String got = page == null ? null : page.answer() != null ? page.answer() : page.message();
        if (got != null && !got.equals(pageGot)) {
            System.out.println("   page got: " + got);
            pageGot = got;
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            List<String> texts = new ArrayList<>();
            View toast = ShadowToast.getLatestToast().getView();
            if (toast != null) {
                collect(toast, texts);
            }
            System.out.println("  -- toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", texts)));
        }
        View top = windows.get(0);
        File dir = new File("target/start");
        dir.mkdirs();
        if (top.getWidth() > 0 && top.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
            top.draw(new Canvas(bitmap));
            File file = new File(dir, (++shots) + "-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   [screenshot " + file + "]");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((view instanceof EditText ? "[field] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
