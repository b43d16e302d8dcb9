/*
 * Drives smaller parts of the app directly and checks their effects: permission results routed to
 * registered callbacks after a delay, Unity Ads events fanned out to weakly held listeners,
 * RemoteButton's pulse radius, RemoteFrameLayout's padded clip and size callback, a dialog's state
 * across activity recreation, and a few helpers. Delayed work is stepped with idle, so the timing
 * asserted is the main looper's clock.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.UnityAdsBroadcaster;
import app.ads.UnityAdsListeners;
import app.billing.PermissionRegistry;
import app.ui.ButtonDialog;
import app.ui.LoadingDialog;
import app.util.text.StringUtils;

import com.google.android.gms.internal.base.zaj;
import com.ixsavo.remotecontrolpro.R;
import com.ixsavo.remotecontrolpro.activity.MainActivity;
import com.ixsavo.remotecontrolpro.weidget.RemoteButton;
import com.ixsavo.remotecontrolpro.weidget.RemoteFrameLayout;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class PartsTest extends AppTestCase {

    @Test
    public void permissionResult1007RunsTheCallbackOfTheJoinedNamesOnce300MsLater() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String[]> results = new ArrayList<>();
        // The key is the two names without their android.permission. prefix, joined with no
        // separator.
        PermissionRegistry.callbacks.put("CAMERARECORD_AUDIO", new PermissionRegistry.PermissionCallback() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                results.add(permissions);
            }
        });
        String[] names = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        // Code 1006 leaves the registered callback in place, as the map size shows.
        activity.onRequestPermissionsResult(1006, names, new int[]{0, 0});
        assertEquals(1, PermissionRegistry.callbacks.size());

        // 1007 posts the callback 300 ms later: nothing after 299 ms, one call after the next
        // millisecond, with the same array passed through.
        activity.onRequestPermissionsResult(1007, names, new int[]{0, 0});
        idle(299);
        assertTrue(results.isEmpty());
        idle(1);
        assertSame(names, results.get(0));
        // A second 1007 result does nothing, so the callback is removed once it has run.
        activity.onRequestPermissionsResult(1007, names, new int[]{0, 0});
        idle(300);
        assertEquals(1, results.size());
    }

    @Test
    public void adsEventsReachEveryLiveListenerAndSkipACollectedOne() {
        final List<String> events = new ArrayList<>();
        IUnityAdsListener listener = new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {
                events.add("ready " + placementId);
            }

            public void onUnityAdsStart(String placementId) {
                events.add("start " + placementId);
            }

            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                events.add("finish " + placementId);
            }

            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                events.add("error " + message);
            }
        };
        // A cleared reference stands for a listener the collector took; it must be skipped without
        // error.
        WeakReference<IUnityAdsListener> collected = new WeakReference<>(listener);
        collected.clear();
        UnityAdsListeners.listeners.add(collected);
        // Two live references to one listener, so every event arrives twice.
        UnityAdsListeners.listeners.add(new WeakReference<>(listener));
        UnityAdsListeners.listeners.add(new WeakReference<>(listener));
        UnityAdsBroadcaster broadcaster = new UnityAdsBroadcaster();
        broadcaster.onUnityAdsReady("a");
        broadcaster.onUnityAdsStart("b");
        broadcaster.onUnityAdsFinish("c", null);
        broadcaster.onUnityAdsError(null, "d");
        // The static list is not reset by AppTestCase, so it is emptied here.
        UnityAdsListeners.listeners.clear();

        assertEquals(Arrays.asList("ready a", "ready a", "start b", "start b", "finish c", "finish c", "error d", "error d"), events);
    }

    @Test
    public void thePulseRadiusRunsFromOneToWidthOver1Point9() {
        // With a width of 190 the radius runs from 1 at fraction 0 to 190 / 1.9 = 100 at fraction
        // 1; cancel stops the endless animator.
        RemoteButton button = new RemoteButton(app, null);
        button.layout(0, 0, 190, 190);
        button.animator.setCurrentFraction(0f);
        assertEquals(1, button.radius);
        button.animator.setCurrentFraction(1f);
        assertEquals(100, button.radius);
        button.animator.cancel();
    }

    @Test
    public void closingTheScreenStopsThePulse() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The pulsing button is the first child of the OK button's parent.
        RemoteButton button = (RemoteButton) ((ViewGroup) controller.get().okButton.getParent()).getChildAt(0);
        // Robolectric cuts the endless pulse to two cycles, which setup's clock has passed.
        button.animator.start();
        // Destroying the activity must stop the pulse.
        controller.pause().stop().destroy();
        assertFalse(button.animator.isRunning());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFrameClipIsInsetByPaddingAndSizeChangesAreReported() {
        // Real graphics mode lets the path bounds be computed. Padding 10, 20, 30, 40 on 200 by
        // 100 gives left 10, top 20, right 200 - 30 = 170, bottom 100 - 40 = 60.
        RemoteFrameLayout frame = new RemoteFrameLayout(app, null);
        final List<Integer> sizes = new ArrayList<>();
        frame.setOnSizeChangedListener(new RemoteFrameLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                sizes.addAll(Arrays.asList(w, h, oldw, oldh));
            }
        });
        frame.setPadding(10, 20, 30, 40);
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 100);
        RectF clip = new RectF();
        frame.clipPath.computeBounds(clip, true);

        assertEquals(new RectF(10, 20, 170, 60), clip);
        // Reported once, with the old size 0 by 0.
        assertEquals(Arrays.asList(200, 100, 0, 0), sizes);
    }

    @Test
    public void aDialogKeepsItsSettingsAcrossRecreationAndDismissesOnlyOnceResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A new LoadingDialog wraps the activity just set up.
        assertSame(controller.get(), ((ContextWrapper) new LoadingDialog().getContext()).getBaseContext());
        ButtonDialog dialog = new ButtonDialog(R.layout.activity_splash);
        dialog.showCloseButton = true;
        dialog.buttonId = 5;
        dialog.listItems = new ArrayList<>(Arrays.asList("one", "two"));
        dialog.show(controller.get().getSupportFragmentManager(), "d");
        idle(0);

        // Recreation rebuilds the dialog from saved state; each field set before show must come
        // back, and itemIds, never set, stays null.
        controller.recreate();
        ButtonDialog restored = (ButtonDialog) controller.get().getSupportFragmentManager().findFragmentByTag("d");
        assertEquals(R.layout.activity_splash, restored.layoutRes);
        assertTrue(restored.showCloseButton);
        assertEquals(5, restored.buttonId);
        assertEquals(Arrays.asList("one", "two"), restored.listItems);
        assertNull(restored.itemIds);

        // Dismissing while paused keeps the dialog added; it goes only after resume.
        controller.pause();
        restored.dismissSafely();
        idle(0);
        assertTrue(restored.isAdded());
        controller.resume();
        idle(0);
        assertFalse(restored.isAdded());
    }

    @Test
    public void helpers() {
        // The expected values fix the arithmetic of both helpers, including a null text.
        assertEquals(11, StringUtils.scaleWithOffset(7, 3, 2, 1));
        assertEquals(5, StringUtils.lengthWithOffset(null, 1));
        // The label is the given text, a space, then RecyclerView's exception label, which names
        // the missing adapter.
        String label = StringUtils.appendExceptionLabel(new RecyclerView(app), new StringBuilder("at"));
        assertTrue(label, label.startsWith("at ") && label.contains("adapter:null"));

        zaj cache = new zaj();
        // Eleven puts leave ten entries, with the first key gone and the last kept.
        for (int i = 0; i <= 10; i++) {
            cache.put(i, new ColorDrawable(i));
        }
        assertEquals(10, cache.size());
        assertNull(cache.get(0));
        assertTrue(cache.get(10) != null);
    }
}
