package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the one call the app makes into play-services-ads, whose version with this member is
 * not served here: zzc writes the message and its cause to the log.
 */
public final class zzazw {

    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
