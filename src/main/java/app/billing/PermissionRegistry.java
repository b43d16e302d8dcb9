/*
 * Keeps one static, shared map from string keys to permission result callbacks.
 */
package app.billing;

import java.util.HashMap;

public class PermissionRegistry {
    public static HashMap<String, PermissionCallback> callbacks = new HashMap<>();

    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }
}
