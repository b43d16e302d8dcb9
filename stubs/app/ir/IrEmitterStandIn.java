package app.ir;

import android.hardware.IConsumerIrService;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the phone's IR emitter, which Robolectric lacks: the consumer_ir system service that
 * the real ConsumerIrManager calls. It is told whether an emitter is present, logs each
 * transmission and keeps the last. The start and the tests register it with ShadowServiceManager.
 */
public class IrEmitterStandIn extends IConsumerIrService.Stub {
    public final boolean hasEmitter;
    public int lastFrequency;
    public int[] lastPattern;

    public IrEmitterStandIn(boolean hasEmitter) {
        this.hasEmitter = hasEmitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        // Records even without an emitter; Android's service throws then.
        lastFrequency = carrierFrequency;
        lastPattern = pattern;
        Log.i("IrEmitter", "transmit " + carrierFrequency + " Hz: " + Arrays.toString(pattern));
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[0];
    }
}
