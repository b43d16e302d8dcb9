/*
 * Single IUnityAdsListener that fans each Unity Ads event (error, finish, ready, start) out to the
 * listeners held in UnityAdsListeners.listeners. Each method copies the shared list, dereferences
 * each weak reference and forwards the same arguments to the live ones, so listeners can be
 * garbage-collected without unregistering.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Unity广告广播器，负责将事件分发给注册的IUnityAdsListener列表
 */
public final class UnityAdsBroadcaster implements IUnityAdsListener {

    /**
     * 广告出错时回调
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // 复制一份监听器列表再遍历
        List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(UnityAdsListeners.listeners);

        // 遍历所有监听器并调用其onUnityAdsError方法
        for (WeakReference<IUnityAdsListener> weakReference : listeners) {
            IUnityAdsListener listener = weakReference.get();
            // Collected listeners are skipped, but their cleared references stay in the shared
            // list; nothing here prunes them.
            if (listener != null) {
                listener.onUnityAdsError(error, message);
            }
        }
    }

    /**
     * 广告播放结束时回调
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // Dispatching over a copy means a listener that adds or removes entries during the
        // callback can't trigger ConcurrentModificationException in this loop.
        List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(UnityAdsListeners.listeners);
        for (WeakReference<IUnityAdsListener> weakReference : listeners) {
            IUnityAdsListener listener = weakReference.get();
            if (listener != null) {
                listener.onUnityAdsFinish(placementId, finishState);
            }
        }
    }

    /**
     * 广告准备就绪时回调
     */
    @Override
    public void onUnityAdsReady(String placementId) {
        // Same copy and weak-reference filtering as the other events; listeners are called in the
        // order the list holds them.
        List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(UnityAdsListeners.listeners);
        for (WeakReference<IUnityAdsListener> weakReference : listeners) {
            IUnityAdsListener listener = weakReference.get();
            if (listener != null) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    /**
     * 广告开始播放时回调
     */
    @Override
    public void onUnityAdsStart(String placementId) {
        List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>(UnityAdsListeners.listeners);
        for (WeakReference<IUnityAdsListener> weakReference : listeners) {
            IUnityAdsListener listener = weakReference.get();
            if (listener != null) {
                listener.onUnityAdsStart(placementId);
            }
        }
    }
}
