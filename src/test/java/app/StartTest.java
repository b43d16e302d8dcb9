/*
 * Robolectric tests of app start-up: what the application sets up, how the splash routes to the
 * main and subscribe screens, and how the Branch session callback stores a link channel in default
 * shared preferences. Each test builds activities through Robolectric controllers. It then reads
 * back what was started from the application's shadow, whose queue nextStarted drains one intent
 * per call.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.activity.ActivityStack;
import app.activity.ApplicationLoggerHolder;
import app.ads.UnityAdsBroadcaster;
import app.billing.BillingHelper;
import app.logger.Registry;

import com.ixsavo.remotecontrolpro.activity.MainActivity;
import com.ixsavo.remotecontrolpro.activity.SplashActivity;
import com.ixsavo.remotecontrolpro.activity.SubScribeActivity;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTestCase {

    /**
     * Uses the package's launcher intent, so the splash is created as a launcher tap would start
     * it; getLaunchIntentForPackage gives null when no launcher activity is declared.
     */
    Intent launch() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Each call removes one intent from the shadow's queue, so repeated calls walk through every
     * started activity and return null once the queue is empty.
     */
    String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void appStartRegistersOneLoggerAndTracksActivitiesInOrder() {
        // Exactly one registry entry is allowed after start-up, so any second registration during
        // start fails here.
        assertEquals(1, Registry.shared.items.size());
        assertTrue(Registry.shared.items.get(0) instanceof ApplicationLoggerHolder);
        assertSame(app, ActivityStack.instance.application);
        assertTrue(BillingHelper.getInstance().client != null);

        // Both activities are only created, so the later one is current; starting and resuming the
        // first puts it back on top, and destroying it leaves the second as the only entry.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).create();
        Activity second = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(second, ActivityStack.instance.currentActivity());
        first.start().resume();
        assertSame(first.get(), ActivityStack.instance.currentActivity());
        first.pause().stop().destroy();
        assertSame(second, ActivityStack.instance.currentActivity());
        assertEquals(1, ActivityStack.instance.activities.size());
    }

    @Test
    public void splashOpensMainThenSubscribeWhenUnsubscribedAndFinishes() {
        // The splash finishes inside onCreate, so create alone is enough to check both the finish
        // and the intents it started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).create().get();

        assertTrue(splash.isFinishing());
        // UnityAds.initialize keeps the listener it is given in this static field, so this shows
        // the splash initialised ads with the app's broadcaster.
        assertTrue(UnityAds.listener instanceof UnityAdsBroadcaster);
        // Robolectric hands the started intents back newest first.
        assertEquals(SubScribeActivity.class.getName(), nextStarted());
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void splashOpensOnlyMainWhenSubscribed() throws Exception {
        // A purchase update for the subscription SKU, delivered before the splash is built, makes
        // it skip the subscribe screen; the null from the second nextStarted shows nothing else
        // was started.
        purchaseUpdate(BillingHelper.skuId, 0);
        Robolectric.buildActivity(SplashActivity.class, launch()).create();

        assertEquals(MainActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void splashOpensNothingWhenAnotherActivityIsOnTheStack() {
        Robolectric.buildActivity(MainActivity.class).create();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).create().get();

        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void branchSessionStoresTheLinkChannelAndLogsAnError() throws Exception {
        // Robolectric moves the splash on to onStart (Branch's init) and onResume, where Branch's
        // own start runs, though Android would not, as the splash finishes in onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch()).setup().get();
        idle(0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(ShadowLog.getLogsForTag("BRANCH SDK init fail").isEmpty());
        assertFalse(prefs.contains("adChannel"));

        // The channel is stored asynchronously, so the loop polls for up to 100 × 20 ms = 2 s
        // until the key appears.
        splash.branchListener.onInitFinished(new JSONObject("{\"~channel\":\"video\"}"), null);
        for (int i = 0; i < 100 && !prefs.contains("adChannel"); i++) {
            Thread.sleep(20);
        }
        // An empty channel and an object with no ~channel key must both leave the stored value
        // alone; the fixed 200 ms sleep gives any such write time to land before the check that it
        // is still video.
        splash.branchListener.onInitFinished(new JSONObject("{\"~channel\":\"\"}"), null);
        splash.branchListener.onInitFinished(new JSONObject(), null);
        Thread.sleep(200);
        assertEquals("video", prefs.getString("adChannel", null));
    }
}
