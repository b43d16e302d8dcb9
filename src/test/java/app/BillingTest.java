/*
 * Checks BillingHelper's subscription rules and the price-text path by feeding Play's answers
 * straight into the helper's listener and into promises settled by hand. AppTestCase resets the
 * singleton and the price statics after each test, so every test starts with no purchases and no
 * known price.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;

import app.billing.BillingHelper;
import app.billing.PriceTextUpdater;
import app.task.Promise;

import app.util.AppUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ixsavo.remotecontrolpro.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BillingTest extends AppTestCase {

    @Test
    public void subscribedOnlyForAPurchasedPurchaseOfTheProduct() throws Exception {
        BillingHelper billing = BillingHelper.getInstance();
        // A purchased purchase of another product is ignored; the pending one (JSON state 4) makes
        // the product's state PENDING but not subscribed.
        purchaseUpdate("another.product", 0);
        purchaseUpdate(BillingHelper.skuId, 4);
        assertFalse(billing.isSubscribed());
        assertEquals(Purchase.PurchaseState.PENDING, billing.getPurchaseState());

        // Added after the pending one, so getPurchaseState, which takes the last match, now
        // reports PURCHASED.
        purchaseUpdate(BillingHelper.skuId, 0);
        assertTrue(billing.isSubscribed());
        assertEquals(Purchase.PurchaseState.PURCHASED, billing.getPurchaseState());
    }

    @Test
    public void purchaseAndPriceLookupFailWhilePlayIsUnavailable() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lookup fails first, so the billing flow never starts; idle(0) lets that failure
        // reach the chained result.
        Promise<List<Purchase>> purchase = BillingHelper.getInstance().launchPurchase(activity, BillingHelper.skuId);
        idle(0);
        assertTrue(purchase.isFailed());
        // Asserted without idling, so the lookup promise is already failed when querySkuDetails
        // returns.
        assertTrue(BillingHelper.getInstance().querySkuDetails(BillingHelper.skuId).isFailed());
    }

    @Test
    public void priceUpdaterKeepsAndShowsThePriceOnSuccessAndNothingOnFailure() throws Exception {
        TextView view = new TextView(app);
        view.setText("before");
        Promise<SkuDetails> failed = new Promise<>();
        failed.tryFail(new Exception("unavailable"));
        // A failed lookup leaves the text and the billing flag as they were.
        failed.addListener(new PriceTextUpdater(view, "Then %s"));
        idle(0);
        assertEquals("before", view.getText().toString());
        assertFalse(AppUtils.priceFromBilling);

        Promise<SkuDetails> found = new Promise<>();
        // Success formats the text, keeps the price in AppUtils and stores it under localPrice,
        // the value showPrice falls back to.
        found.tryComplete(new SkuDetails("{\"productId\":\"" + BillingHelper.skuId + "\",\"type\":\"subs\",\"price\":\"$2.99\"}"));
        found.addListener(new PriceTextUpdater(view, "Then %s"));
        idle(0);
        assertEquals("Then $2.99", view.getText().toString());
        assertTrue(AppUtils.priceFromBilling);
        assertEquals("$2.99", AppUtils.price);
        assertEquals("$2.99", PreferenceManager.getDefaultSharedPreferences(app).getString("localPrice", null));
    }

    @Test
    public void priceLineUsesTheBillingPriceElseTheStoredOne() {
        // With priceFromBilling false the stored price fills the %s; once the flag is set,
        // AppUtils.price wins over the stored one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("localPrice", "$1.99").apply();
        TextView view = new TextView(app);
        view.setText("Then %s");
        AppUtils.showPrice(view);
        assertEquals("Then $1.99", view.getText().toString());

        AppUtils.price = "$2.99";
        AppUtils.priceFromBilling = true;
        view.setText("Now %s");
        AppUtils.showPrice(view);
        assertEquals("Now $2.99", view.getText().toString());
    }
}
