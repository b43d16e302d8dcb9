/*
 * A dialog fragment that inflates a layout resource chosen at construction and shows it as a
 * centered, wrap-content window. Its settings survive recreation through the saved-state bundle. A
 * dismissal requested while the fragment is not resumed is queued and run from onResume.
 * Subclasses can adjust window attributes through applyLayoutParams before onStart applies them.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ixsavo.remotecontrolpro.R;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint({"ValidFragment"})
public class ButtonDialog extends DialogFragment implements View.OnClickListener {
    public ArrayList<Integer> extraIds;
    public ArrayList<Integer> itemIds;
    public ArrayList<String> listItems;
    // These ids, the lists and the close flag are only stored and restored in the shown code.
    public int backgroundId = 0;
    public int buttonId = 0;
    public int leftButtonId = 0;
    public int rightButtonId = 0;
    public int layoutRes;
    public boolean showCloseButton = false;
    // Holds actions deferred until the next onResume; they are not saved with the instance state.
    public LinkedList<Runnable> pendingActions = new LinkedList<>();

    // Sets layout id 0, so a layout must come from saved state or be set before onCreateView
    // inflates it.
    public ButtonDialog() {
        this(0);
    }

    // Dismisses now if resumed, otherwise defers the dismissal until onResume.
    public void dismissSafely() {
        // Rechecks state when it runs, skipping the dismissal if the fragment is detached, being
        // removed or has no fragment manager.
        Runnable r = new Runnable() {
            public void run() {
                if (!ButtonDialog.this.isDetached() && !ButtonDialog.this.isRemoving() && ButtonDialog.this.getFragmentManager() != null) {
                    ButtonDialog.this.dismissAllowingStateLoss();
                }
            }
        };
        if (isResumed()) {
            r.run();
        } else {
            this.pendingActions.add(r);
        }
    }

    public void onClick(View v) {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved layout id of 0 keeps the constructor's layoutRes. Every other field is
            // overwritten, and missing keys read as 0, false or null.
            int layoutId = savedInstanceState.getInt("resid");
            if (layoutId != 0) {
                this.layoutRes = layoutId;
            }
            this.showCloseButton = savedInstanceState.getBoolean("closebtn");
            this.leftButtonId = savedInstanceState.getInt("leftbtnid");
            this.rightButtonId = savedInstanceState.getInt("rightbtnid");
            this.backgroundId = savedInstanceState.getInt("bgid");
            this.buttonId = savedInstanceState.getInt("btnid");
            this.listItems = savedInstanceState.getStringArrayList("list");
            this.extraIds = savedInstanceState.getIntegerArrayList("hehe");
            this.itemIds = savedInstanceState.getIntegerArrayList("ids");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment adds the returned view itself.
        return inflater.inflate(this.layoutRes, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onResume() {
        super.onResume();
        // Runs and removes the queued actions in the order they were added, until the queue is
        // empty.
        while (true) {
            Runnable action = this.pendingActions.poll();
            if (action == null) {
                return;
            }
            action.run();
        }
    }

    public void onSaveInstanceState(Bundle state) {
        // These keys must match the ones read back in onCreate.
        state.putInt("resid", this.layoutRes);
        state.putBoolean("closebtn", this.showCloseButton);
        state.putInt("leftbtnid", this.leftButtonId);
        state.putInt("rightbtnid", this.rightButtonId);
        state.putInt("bgid", this.backgroundId);
        state.putInt("btnid", this.buttonId);
        state.putStringArrayList("list", this.listItems);
        state.putIntegerArrayList("hehe", this.extraIds);
        state.putIntegerArrayList("ids", this.itemIds);
        super.onSaveInstanceState(state);
    }

    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // Defaults are set first so a subclass override can replace size or gravity. All of
            // this happens before super.onStart shows the dialog.
            applyLayoutParams(params);
            window.setAttributes(params);
        }
        super.onStart();
    }

    // Hook for subclasses to adjust the window attributes before they are applied.
    public void applyLayoutParams(WindowManager.LayoutParams params) {
    }

    public void onCancel(DialogInterface dialog) {
    }

    public ButtonDialog(int resid) {
        this.layoutRes = resid;
        // The back press can close it, and the app's dialog theme styles the window.
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.Theme_RemoteControlPro_Dialog);
    }
}
