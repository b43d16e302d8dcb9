package app.util;

import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import app.billing.BillingHelper;
import app.billing.PriceTextUpdater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers, funnel events and the subscription price shown in texts.
 */
public class AppUtils {
    /**
     * The price text, set by PriceTextUpdater.
     */
    public static String price;
    /**
     * True once price came from billing.
     */
    public static boolean priceFromBilling;

    /**
     * Closes the stream, ignoring null and any error.
     */
    public static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException e) {
            // The error is printed, never thrown.
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream as text in the given charset.
     */
    public static String readString(InputStream is, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The stream is read until read returns -1, in chunks of any size. It is left open for the
        // caller.
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        return out.toString(charset);
    }

    /**
     * Records a funnel event in the log.
     */
    public static void logEvent(String event) {
        Log.i("Funnel", event);
    }

    /**
     * The view's text is a format with one %s for the price. It is shown at once with the price
     * known so far (from billing, else the one stored by PriceTextUpdater, else empty), and again
     * when billing answers the price lookup.
     */
    public static void showPrice(TextView view) {
        // Taken before setText, so the updater fills in the original format, not the text already
        // filled.
        String format = view.getText().toString();
        // "localPrice" is the key PriceTextUpdater stores under. An empty string is used while
        // nothing is stored.
        String shown = priceFromBilling ? price : PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString("localPrice", "");
        // The format must hold exactly one %s and no other % sign. For example, "Then %s" with
        // "$1.99" gives "Then $1.99".
        view.setText(String.format(format, shown));
        BillingHelper.getInstance().querySkuDetails(BillingHelper.skuId).addListener(new PriceTextUpdater(view, format));
    }
}
