package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK (not served here): initialize keeps the listener it is given; no
 * ads are served, so no event is sent to it.
 */
public final class UnityAds {
    public static IUnityAdsListener listener;

    public enum UnityAdsError {
    }

    /**
     * Empty, unlike the SDK's enum.
     */
    public enum FinishState {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        Log.i("UnityAds", "initialize " + gameId + " (stand-in: no ads here)");
    }
}
