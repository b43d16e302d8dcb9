package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.activity.ActivityStack;
import app.billing.BillingHelper;
import app.logger.ObjectList;
import app.logger.Registry;

import app.util.AppUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Robolectric starts it from the manifest, with Play and Branch answering as they do
 * here. The app's static state is reset after each test, since the sandbox keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetAppState() {
        ActivityStack.instance = new ActivityStack();
        // The next getInstance builds a helper with no purchases and no pending flow.
        BillingHelper.instance = null;
        Registry.shared = new ObjectList();
        AppUtils.price = null;
        AppUtils.priceFromBilling = false;
    }

    public static void idle(long millis) {
        // Runs only the main-thread tasks due within millis. idle(0) runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Play's purchase update for the product; jsonState 4 is pending, any other purchased.
     */
    public static void purchaseUpdate(String sku, int jsonState) throws Exception {
        // acknowledged is true, so addPurchases sends no acknowledgement for it.
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + jsonState + ",\"purchaseToken\":\"t\",\"acknowledged\":true}", "");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        BillingHelper.getInstance().onPurchasesUpdated(ok, Collections.singletonList(purchase));
    }
}
