/*
 * Holds a permission callback together with the requested permissions and their grant results, so
 * the onResult call can be posted and run later.
 */
package app.billing;

public final class PermissionCallbackRunnable implements Runnable {

    public final PermissionRegistry.PermissionCallback callback;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionCallbackRunnable(PermissionRegistry.PermissionCallback callback, String[] permissions, int[] grantResults) {
        this.callback = callback;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void run() {
        callback.onResult(permissions, grantResults);
    }
}
