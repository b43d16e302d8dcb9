package app.ads;

import com.unity3d.ads.IUnityAdsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Unity广告监听器管理类，存储所有注册的广告监听器
 */
public class UnityAdsListeners {

    // 监听器列表，以WeakReference保存
    public static List<WeakReference<IUnityAdsListener>> listeners = new ArrayList<>();
}
