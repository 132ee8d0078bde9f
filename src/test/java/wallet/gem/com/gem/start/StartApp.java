package wallet.gem.com.gem.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.welcome.ui.SplashActivity;

/**
 * The app's start (tools/start): runs the backend's stand-in and the app from SplashActivity,
 * lets the splash delay pass, then does the steps given in start.steps (separated by ';':
 * "tap:TEXT" clicks the view showing TEXT ("tap:#ID" the view with that id name), "type:ID=VALUE" types into the field with that id
 * name, "back" presses back), printing each screen that shows and saving its screenshot under
 * target/start/. start.uri, when set, is the link the app is started with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private int shots;

    @Test
    public void start() throws Exception {
        backend.pointApp();
        Intent intent = new Intent(app, SplashActivity.class);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        current = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        settle(Duration.ofMillis(4500));
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.startsWith("tap:")) {
                String target = step.substring(4);
                View view = target.startsWith("#")
                        ? current.findViewById(current.getResources().getIdentifier(target.substring(1), "id", current.getPackageName()))
                        : find(current.getWindow().getDecorView(), target);
                if (view == null) {
                    throw new AssertionError("nothing on " + current.getClass().getSimpleName() + " shows \"" + step.substring(4) + "\"");
                }
                view.performClick();
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                int id = current.getResources().getIdentifier(parts[0], "id", current.getPackageName());
                ((EditText) current.findViewById(id)).setText(parts[1]);
            } else if (step.equals("back")) {
                current.onBackPressed();
            } else {
                continue;
            }
            settle(Duration.ofMillis(600));
        }
    }

    /** Runs the main looper for the given time (the app's background requests finish meanwhile), follows started screens, prints the screen. */
    private void settle(Duration time) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10));
            Thread.sleep(100);
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        print();
    }

    private void print() throws Exception {
        View decor = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        for (String text : texts) {
            System.out.println("   " + text);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(dir, (++shots) + "-" + current.getClass().getSimpleName() + ".png");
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
