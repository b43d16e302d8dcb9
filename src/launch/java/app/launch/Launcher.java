package app.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import app.ir.IrEmitterStandIn;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The start. Robolectric is the app's host here, and this does the host's part, as Android would:
 * it launches the launcher activity, then brings up each activity that the app starts, in order,
 * printing its name and writing its screen to target/NAME.png. With -Dtaps=a,b,.. it then taps
 * the views of those ids in the topmost window (BACK presses the back key), one by one, writing
 * the screen after each to target/tap-N-ID.png. It runs through JUnit only because Robolectric
 * does; it is not a test, and the README's test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> top;

    @Test
    public void start() throws Exception {
        // Registered before the launch so the activities find an emitter that is present.
        // RemoteTest shows that without one a brand only shows a toast.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitterStandIn(true));
        bringUp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String taps = System.getProperty("taps", "");
        int n = 0;
        for (String id : taps.isEmpty() ? new String[0] : taps.split(",")) {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            // getWindowViews lists windows in the order they were added, so dialogs and popups
            // come after the activity's window.
            View window = windows.get(windows.size() - 1);
            // getIdentifier gives 0 for a name that is not an id, such as BACK, and the lookup
            // then finds no view.
            View view = window.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            // BACK never reports "no view", though it has no view.
            System.out.println(view == null && !id.equals("BACK") ? "no view " + id + " in the topmost window" : "tap " + id);
            if (id.equals("BACK")) {
                // Both the down and the up event are sent, as for a real key press. Handlers of
                // the back key react to the pair, not to the down alone.
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (view != null) {
                view.performClick();
            }
            // Lets posted work and animations run before the screen is captured.
            idle();
            // n counts every id, including missing ones, so N is the id's position in the list,
            // 1-based.
            screen("tap-" + ++n + "-" + id);
        }
    }

    /**
     * Creates the activity; one that finished in onCreate is destroyed, any other is started and
     * resumed over the one it covers, which is paused and stopped. Then the same for each activity
     * that it started.
     */
    void bringUp(Intent first) throws Exception {
        LinkedList<Intent> pending = new LinkedList<>();
        pending.add(first);
        while (!pending.isEmpty()) {
            Intent intent = pending.poll();
            ActivityController<? extends Activity> next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // As Android does, the covered activity is paused before the new one is created.
            if (top != null) {
                top.pause();
            }
            System.out.println(next.get().getClass().getSimpleName());
            next.create();
            if (next.get().isFinishing()) {
                next.destroy();
                // The new activity finished in onCreate, so the covered one is on top again and is
                // resumed.
                if (top != null) {
                    top.resume();
                }
            } else {
                next.start().postCreate(null).resume().visible();
                if (top != null) {
                    // Stopped only once the new activity is visible, matching Android's order.
                    top.stop();
                }
                top = next;
                idle();
                screen(next.get().getClass().getSimpleName());
            }
            // The intents come back newest first.
            LinkedList<Intent> started = new LinkedList<>();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.addFirst(i);
            }
            // The intents are back in the order they were started, and they go behind the ones
            // already pending, so launches are handled in order.
            pending.addAll(started);
        }
    }

    /**
     * Runs what is due on the main thread, three seconds of it.
     */
    static void idle() {
        // Only tasks due within the three seconds run. Later ones wait for the next idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Writes the windows, bottom to top, as one PNG under target/.
     */
    static void screen(String name) throws Exception {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The bitmap has the bottom window's size, so anything drawn past its bounds is cut off.
        View bottom = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            int[] at = new int[2];
            // Each window is moved to its screen position. save and restore keep the offsets from
            // adding up.
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // target/ must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
