/*
 * Base FragmentActivity that can make the status bar transparent, never returns a null Intent, and
 * routes permission results for request code 1007 to a one-shot callback in PermissionRegistry.
 * The callback is looked up by a key built from the permission names and run on ThreadManager
 * after 300 ms.
 */
package app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.billing.PermissionCallbackRunnable;
import app.billing.PermissionRegistry;
import app.task.ThreadManager;

/**
 * 主要解决一些与状态栏相关的操作，透明状态栏
 */
public class TransparentStatusActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    public void setTransparentStatusBar() {
        Window window = getWindow();
        // Translucent status must be off and system bar backgrounds drawn by the window, or
        // setStatusBarColor below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The flags are ORed in so existing visibility bits survive, and content is laid out
        // behind the status bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // Callers get an empty Intent instead of null.
        return intent == null ? new Intent() : intent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1007) {
            synchronized (PermissionRegistry.callbacks) {
                // Lookup and removal happen under the map's lock; with nothing registered there is
                // nothing to match.
                if (PermissionRegistry.callbacks.isEmpty()) {
                    return;
                }
                String id = "";
                if (permissions != null && permissions.length != 0) {
                    StringBuilder builder = new StringBuilder();

                    for (String p : permissions) {
                        if (!TextUtils.isEmpty(p)) {
                            // The key is the last dot segment of each permission, concatenated:
                            // {android.permission.CAMERA, android.permission.RECORD_AUDIO} gives
                            // CAMERARECORD_AUDIO.
                            String[] split = p.split("\\.");
                            if (split.length != 0) {
                                builder.append(split[split.length - 1]);
                            }
                        }
                    }
                    id = builder.toString();
                }
                // remove makes the callback one-shot, so a second result with the same key finds
                // nothing.
                PermissionRegistry.PermissionCallback permissionCallback = PermissionRegistry.callbacks.remove(id);
                if (permissionCallback != null) {
                    ThreadManager.getInstance().postDelayed(new PermissionCallbackRunnable(permissionCallback, permissions, grantResults), 300L);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
