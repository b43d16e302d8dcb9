/*
 * Full-screen, non-cancelable two-step dialog. Next switches to the second step, restyles the
 * buttons and texts, and reveals the close icon after three seconds. The pay button starts a
 * purchase and closes the dialog once it completes, after an OK alert when the purchase state
 * reads 2. onCreateView binds the views that onClick then updates.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.activity.ActivityStack;
import app.billing.BillingHelper;
import app.task.Promise;
import app.ui.ButtonDialog;

import app.util.AppUtils;

import com.android.billingclient.api.Purchase;
import com.ixsavo.remotecontrolpro.R;
import com.ixsavo.remotecontrolpro.weidget.RemoteFrameLayout;

import java.util.List;

/**
 * pression dialog
 *
 */

public class PermissionDialog extends ButtonDialog {

    public ImageView closeIcon;
    public TextView nextButton, subPayButton, primaryText, secondaryText;
    public RemoteFrameLayout stepOneLayout;
    public RemoteFrameLayout stepTwoLayout;

    public PermissionDialog() {
        super(R.layout.pression_dialog);
        setCancelable(false);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams layoutParams) {
        // Fills the whole window and dims what is behind it to 0.8.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, since all three share this listener.
        if (view.getId() == R.id.pression_close) {
            dismissSafely();
        } else if (view.getId() == R.id.next) {

            AppUtils.logEvent("permission_click");
            // Hides step one and shows step two; the rest of this branch restyles the buttons to
            // mark the pay button as chosen.
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);

            // Only onFinish matters: after 3000 ms the close icon becomes visible, and the 1000 ms
            // ticks do nothing.
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    closeIcon.setVisibility(View.VISIBLE);

                }
            }.start();

            nextButton.setTextColor(0x7A323646);
            subPayButton.setTextColor(Color.WHITE);

            primaryText.setText(R.string.pression_text07);
            secondaryText.setText(R.string.pression_text08);

            AppUtils.showPrice(primaryText);
            nextButton.setBackgroundResource(R.mipmap.pression_button_nochoose);
            subPayButton.setBackgroundResource(R.mipmap.pression_button_choose);

        } else if (view.getId() == R.id.sub_pay) {
            AppUtils.logEvent("function_click");
            BillingHelper billingHelper = BillingHelper.getInstance();
            // The purchase is launched from whichever activity ActivityStack reports as newest at
            // tap time, which is null when the list is empty.
            Activity activity = ActivityStack.instance.currentActivity();
            String skuId = BillingHelper.skuId;
            billingHelper
                    .launchPurchase(activity, "com.remotecontrolpro.free")
                    .addListener(new Promise.PromiseListener<List<Purchase>>() {
                        @Override
                        public void onComplete(Promise<List<Purchase>> goodsPromise) {
                            // The trial event is logged only on success, but the state check below
                            // runs either way.
                            if (goodsPromise.isSuccessful()) {
                                AppUtils.logEvent("start_trial_function");
                            }
                            // A state of 2 shows an alert whose OK button closes this dialog; any
                            // other state closes it at once.
                            boolean enabled = BillingHelper.getInstance().getPurchaseState() == 2;
                            if (enabled) {
                                // The alert is attached to the newest activity when the purchase
                                // completes, not necessarily the one that launched it.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.instance.currentActivity());
                                builder.setTitle(R.string.f_title).setMessage(R.string.f_recovered)
                                        .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dismissSafely();
                                            }
                                        });
                                builder.show();
                            } else {
                                dismissSafely();
                            }

                        }
                    });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutRes is the layout given to the superclass constructor; the view event is logged
        // each time the view is created.
        View rootView = inflater.inflate(layoutRes, container, false);
        AppUtils.logEvent("permission_view");
        closeIcon = rootView.findViewById(R.id.pression_close);
        nextButton = rootView.findViewById(R.id.next);
        subPayButton = rootView.findViewById(R.id.sub_pay);
        primaryText = rootView.findViewById(io.branch.referral.R.id.text);
        secondaryText = rootView.findViewById(io.branch.referral.R.id.title);
        stepOneLayout = rootView.findViewById(R.id.cricleIconFrameLayout);
        stepTwoLayout = rootView.findViewById(R.id.cricleIconFrameLayout1);

        // All three clickable views route to onClick above, and the texts and step layouts are
        // only updated there.
        closeIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        subPayButton.setOnClickListener(this);
        return rootView;
    }

}
