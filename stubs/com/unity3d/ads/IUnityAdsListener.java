package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads SDK's listener (the SDK is not served here): the four callbacks the
 * app implements.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
