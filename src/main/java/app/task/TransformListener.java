/*
 * Copies a source promise's end into target: failure and cancellation pass through, and success
 * completes target with the transformed value.
 */
package app.task;

public class TransformListener implements Promise.PromiseListener {

    public final Promise target;
    public final Promise.Transformer transformer;

    public TransformListener(Promise source, Promise target, Promise.Transformer transformer) {
        this.target = target;
        this.transformer = transformer;
    }

    @Override
    public void onComplete(Promise result) {
        if (result.isFailed()) {
            this.target.tryFail(result.exception);
        } else if (result.cancelled) {
            this.target.tryCancel();
        } else {
            // If the transformer throws, target fails rather than the exception escaping the
            // main-thread callback.
            try {
                this.target.tryComplete(this.transformer.apply(result.value));
            } catch (Exception e) {
                this.target.tryFail(e);
            }
        }
    }
}
