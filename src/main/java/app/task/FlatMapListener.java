/*
 * Chains promises when a source promise ends. Failure or cancellation goes to target. On success,
 * the mapper turns the value into an inner promise, and that promise's outcome passes unchanged
 * into result.
 */
package app.task;

public class FlatMapListener implements Promise.PromiseListener {

    public final Promise target;
    public final Promise.Transformer mapper;
    public final Promise result;

    public FlatMapListener(Promise source, Promise target, Promise.Transformer mapper, Promise result) {
        this.target = target;
        this.mapper = mapper;
        this.result = result;
    }

    @Override
    public void onComplete(Promise promise) {
        if (promise.isFailed()) {
            this.target.tryFail(promise.exception);
        } else if (promise.cancelled) {
            this.target.tryCancel();
        } else {
            // If the mapper throws, returns null or returns a non-Promise, target fails rather
            // than result.
            try {
                Promise inner = (Promise) this.mapper.apply(promise.value);
                inner.transformInto(this.result, new Promise.Transformer() {
                    @Override
                    public Object apply(Object o) {
                        return o;
                    }
                });
            } catch (Exception e) {
                this.target.tryFail(e);
            }
        }
    }
}
