/*
 * Robolectric tests of the subscribe screen and the permission dialog it shows: the price line,
 * the delayed close icon, back handling that depends on subscription state, and the pay paths with
 * no purchase, a pending update or a completed one. Each test sets the screen up to resume, drives
 * it by clicks and back presses, and finds the dialog by its fragment tag.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.billing.BillingHelper;
import app.ui.dialog.PermissionDialog;

import com.ixsavo.remotecontrolpro.R;
import com.ixsavo.remotecontrolpro.activity.SubScribeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SubscribeTest extends AppTestCase {

    SubScribeActivity subscribe() {
        return Robolectric.buildActivity(SubScribeActivity.class).setup().get();
    }

    PermissionDialog permissionDialog(SubScribeActivity activity) {
        // The lookup returns null once the dialog is dismissed, which the tests use to check
        // dismissal.
        return (PermissionDialog) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void subscribeScreenShowsThePriceLineAndTheCloseIconAfterThreeSeconds() {
        SubScribeActivity activity = subscribe();
        // The whole text must equal the prefix, so anything appended to it in this setup fails the
        // check.
        assertEquals("Free trial, then ", ((TextView) activity.findViewById(R.id.textView4)).getText().toString());

        // The button is still invisible after 2900 ms and visible after 100 more, pinning the
        // switch between those two totals.
        idle(2900);
        assertEquals(View.INVISIBLE, activity.closeButton.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
    }

    @Test
    public void backWhileUnsubscribedShowsThePermissionDialogWhoseNextGoesToStepTwo() {
        SubScribeActivity activity = subscribe();
        // Back while unsubscribed must not finish the activity; it opens the dialog on step one
        // instead.
        activity.onBackPressed();
        idle(0);
        assertFalse(activity.isFinishing());
        PermissionDialog dialog = permissionDialog(activity);
        assertEquals(View.VISIBLE, dialog.stepOneLayout.getVisibility());
        assertEquals(View.GONE, dialog.stepTwoLayout.getVisibility());

        // Next swaps the two step layouts and fills both texts from string resources, passing the
        // empty string as the format argument of pression_text07.
        dialog.nextButton.performClick();
        assertEquals(View.GONE, dialog.stepOneLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.stepTwoLayout.getVisibility());
        assertEquals(activity.getString(R.string.pression_text07, ""), dialog.primaryText.getText().toString());
        assertEquals(activity.getString(R.string.pression_text08), dialog.secondaryText.getText().toString());
        // The dialog's close icon follows the same 2900 ms then 3000 ms timing.
        idle(2900);
        assertEquals(View.INVISIBLE, dialog.closeIcon.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, dialog.closeIcon.getVisibility());

        dialog.closeIcon.performClick();
        idle(0);
        assertNull(permissionDialog(activity));
    }

    @Test
    public void payWithPlayUnavailableFailsIntoThePermissionDialogWhosePayDismissesIt() {
        SubScribeActivity activity = subscribe();
        // With no purchase recorded, pay ends in the permission dialog, and the dialog's own pay
        // button dismisses it.
        activity.payButton.performClick();
        idle(0);
        PermissionDialog dialog = permissionDialog(activity);
        assertTrue(dialog.isResumed());

        dialog.subPayButton.performClick();
        idle(0);
        assertNull(permissionDialog(activity));
    }

    @Test
    public void aPendingPurchaseShowsThePendingDialogFromEitherPayButton() throws Exception {
        SubScribeActivity activity = subscribe();
        // An update with the value 4 arrives before either pay button is used; both the screen's
        // pay button and the dialog's must then show a dialog carrying f_recovered.
        purchaseUpdate(BillingHelper.skuId, 4);
        activity.payButton.performClick();
        idle(0);
        Dialog pending = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.f_recovered), ((TextView) pending.findViewById(android.R.id.message)).getText().toString());

        pending.dismiss();
        activity.onBackPressed();
        idle(0);
        permissionDialog(activity).subPayButton.performClick();
        idle(0);
        // A different dialog instance is required, so the second message must come from a new show
        // rather than the first dialog again.
        assertTrue(ShadowDialog.getLatestDialog() != pending);
        assertEquals(activity.getString(R.string.f_recovered), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPurchasedUpdateMakesTheAppSubscribedAndBackThenLeaves() throws Exception {
        SubScribeActivity activity = subscribe();
        // After this update isSubscribed is true, and back then finishes the screen instead of
        // opening the dialog.
        purchaseUpdate(BillingHelper.skuId, 0);
        assertTrue(BillingHelper.getInstance().isSubscribed());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
