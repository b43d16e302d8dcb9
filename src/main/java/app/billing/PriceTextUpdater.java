/*
 * Listens for a billing SkuDetails promise. When the promise succeeds with non-null details, it
 * stores the price in AppUtils' shared fields, saves it to default shared preferences under
 * localPrice, and shows it in a text view. Failure, cancellation or null details leave everything
 * unchanged.
 */
package app.billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.task.Promise;

import app.util.AppUtils;

import com.android.billingclient.api.SkuDetails;

public final class PriceTextUpdater implements Promise.PromiseListener<SkuDetails> {
    public final TextView priceView;
    public final String priceFormat;

    public PriceTextUpdater(TextView priceView, String priceFormat) {
        this.priceView = priceView;
        this.priceFormat = priceFormat;
    }

    @Override
    public void onComplete(Promise<SkuDetails> promise) {
        if (promise.isSuccessful()) {
            SkuDetails result = promise.value;
            if (result == null) {
                return;
            }
            AppUtils.priceFromBilling = true;
            AppUtils.price = result.getPrice();
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.priceView.getContext());
                prefs.edit().putString("localPrice", AppUtils.price).apply();
                // The price is the format's first argument: "%s per month" with "$2.99" shows
                // "$2.99 per month". A bad format or a preference error is only logged.
                this.priceView.setText(String.format(this.priceFormat, AppUtils.price));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
