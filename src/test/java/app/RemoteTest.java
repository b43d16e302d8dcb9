package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.widget.TextView;

import app.ir.IrEmitterStandIn;

import com.ixsavo.remotecontrolpro.R;
import com.ixsavo.remotecontrolpro.activity.MainActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

public class RemoteTest extends AppTestCase {
    /**
     * One picker entry per brand; each loads its own code file.
     */
    static final int[] BRANDS = {R.id.tv_xiaomi, R.id.tv_huiwei, R.id.tv_apple, R.id.tv_asus, R.id.tv_skyworth, R.id.tv_tmbox, R.id.tv_zie, R.id.tv_baidu};

    IrEmitterStandIn emitter(boolean present) {
        IrEmitterStandIn emitter = new IrEmitterStandIn(present);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    @Test
    public void aKeyOpensThePickerUntilABrandLoadsThenEachKeySendsItsOwnCode() {
        IrEmitterStandIn emitter = emitter(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView[] keys = {main.okButton, main.leftButton, main.rightButton, main.upButton, main.downButton, main.reduceButton, main.openButton, main.enlargeButton};

        // Before codes load, OK opens the picker, back closes it, and the add button opens it too.
        main.okButton.performClick();
        assertTrue(main.popupWindow.isShowing());
        main.popupWindow.getContentView().findViewById(R.id.back).performClick();
        assertFalse(main.popupWindow.isShowing());
        main.addButton.performClick();
        assertTrue(main.popupWindow.isShowing());

        Set<String> sent = new HashSet<>();
        // Each brand click loads codes and closes the picker; each key then sends its irCodes
        // entry at 38000 Hz, 67 values long.
        for (int brand : BRANDS) {
            main.popupWindow.getContentView().findViewById(brand).performClick();
            assertTrue(main.irCodesLoaded);
            assertFalse(main.popupWindow.isShowing());
            for (TextView key : keys) {
                key.performClick();
                assertEquals(38000, emitter.lastFrequency);
                assertArrayEquals(main.irCodes.get(key.getText().toString()), emitter.lastPattern);
                assertEquals(67, emitter.lastPattern.length);
                sent.add(Arrays.toString(emitter.lastPattern));
            }
        }
        // Every brand has its own address and every key its own command.
        assertEquals(BRANDS.length * keys.length, sent.size());

        // A key that the loaded file lacks sends nothing.
        int[] last = emitter.lastPattern;
        // Without its entry the OK key sends nothing, so the last pattern is the same array.
        main.irCodes.remove(main.okButton.getText().toString());
        main.okButton.performClick();
        assertSame(last, emitter.lastPattern);
    }

    @Test
    public void withoutAnEmitterABrandShowsTheToastAndLoadsNothing() {
        // No emitter: picking a brand shows the toast and leaves irCodes empty and unloaded.
        emitter(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.addButton.performClick();
        main.popupWindow.getContentView().findViewById(R.id.tv_apple).performClick();

        assertEquals("Your device does not support infrared function", ShadowToast.getTextOfLatestToast());
        assertFalse(main.irCodesLoaded);
        assertTrue(main.irCodes.isEmpty());
    }
}
