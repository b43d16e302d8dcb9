/*
 * A one-shot result holder that ends once as completed, failed or cancelled; the lock guards the
 * change, with an unlocked check of done in front of it. Each listener is posted to the main
 * thread through ThreadManager, whether it was added before or after the end. A blocking get waits
 * on lock until a try method calls notifyAll. TransformListener and FlatMapListener build chains
 * by forwarding failure and cancellation and mapping the value into another promise.
 */
package app.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Promise<T> implements Future<T> {

    public interface Transformer<R, T> {
        R apply(T t);
    }

    public interface PromiseListener<T> {
        void onComplete(Promise<T> result);
    }

    /**
     * Only completionListeners is filled by addListener. All four lists are snapshotted and
     * cleared on every outcome.
     */
    public List<PromiseListener<T>> successListeners = new ArrayList<>();
    public List<PromiseListener<T>> failureListeners = new ArrayList<>();
    public List<PromiseListener<T>> cancelListeners = new ArrayList<>();
    public List<PromiseListener<T>> completionListeners = new ArrayList<>();
    public T value;
    public Exception exception;
    public final Object lock = new Object();
    /**
     * done and cancelled are written only inside lock, but are read without it in the fast paths.
     */
    public boolean done = false;
    public boolean cancelled = false;
    public long startTime = 0;
    public long timeoutMillis = 0;
    /**
     * Fails the promise with TimeoutException. Once the promise has ended, tryFail returns false
     * and nothing changes.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            tryFail(new TimeoutException("Wait timeout"));
        }
    };

    /**
     * If the promise is already done, the listener is posted at once rather than stored. The first
     * call records startTime and arms the timeout, so timeoutMillis must be set before then.
     */
    public Promise addListener(PromiseListener<T> listener) {
        if (this.done) {
            notifyListeners(Collections.singletonList(listener));
            return this;
        }
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
            scheduleTimeout();
        }
        // done is checked again under lock, because a try method may end the promise after the
        // unlocked check; such a listener would never be copied out, so it is posted directly.
        synchronized (this.lock) {
            if (!this.done) {
                this.completionListeners.add(listener);
                return this;
            }
        }
        notifyListeners(Collections.singletonList(listener));
        return this;
    }

    /**
     * On success, the transformed value completes into. Failure and cancellation are forwarded,
     * and a throwing transformer fails into.
     */
    public <O> void transformInto(Promise<O> into, Transformer<O, T> transformer) {
        addListener(new TransformListener(this, into, transformer));
    }

    public final void scheduleTimeout() {
        // With timeoutMillis 5000 and 1200 ms elapsed, the timeout is posted in 3800 ms on the
        // main thread. With 5000 or more elapsed, it runs at once on the pool.
        if (this.startTime <= 0 || this.timeoutMillis <= 0) {return;}
        long duration = System.currentTimeMillis() - this.startTime;
        if (duration < this.timeoutMillis) {
            ThreadManager.getInstance().postDelayed(this.timeoutTask, this.timeoutMillis - duration);
        } else {
            ThreadManager.getInstance().execute(this.timeoutTask);
        }
    }

    /**
     * Removes only the main-thread posting. A timeout already handed to the pool finds done set
     * and does nothing.
     */
    public final void cancelTimeout() {
        ThreadManager manager = ThreadManager.getInstance();
        synchronized (manager) {
            manager.mainHandler.removeCallbacks(this.timeoutTask);
        }
    }

    /**
     * The interrupt flag is ignored; cancelling only marks the promise.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return tryCancel();
    }

    public final void clearListeners() {
        this.successListeners.clear();
        this.failureListeners.clear();
        this.cancelListeners.clear();
        this.completionListeners.clear();
    }

    /**
     * Posts one main-thread task that calls the listeners in list order, outside any lock.
     */
    public final void notifyListeners(final List<PromiseListener<T>> listeners) {
        ThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (PromiseListener<T> listener : listeners) {
                    listener.onComplete(Promise.this);
                }
            }
        });
    }

    public boolean isFailed() {
        return exception != null;
    }

    public boolean isSuccessful() {
        // A null value still counts as success.
        return done && !cancelled && !isFailed();
    }

    public T get() throws InterruptedException, ExecutionException {
        if (isSuccessful()) { return value; }
        synchronized (lock) {
            if (done) { return outcome(); }
            lock.wait();
        }
        return outcome();
    }

    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (isSuccessful()) { return value; }
        synchronized (lock) {
            if (done) { return outcome(); }
            unit.timedWait(lock, timeout);
        }
        if (!done) { throw new TimeoutException("Wait timeout"); }
        return outcome();
    }

    /**
     * What get gives once the promise is done: the value, or the failure or cancel it ended with.
     */
    public final T outcome() throws ExecutionException {
        // Failure and cancellation never both hold, since each try method sets done with only one
        // of them.
        if (isFailed()) { throw new ExecutionException(exception); }
        if (cancelled) { throw new CancellationException(); }
        return value;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Returns false if the promise has already ended. Success listeners are posted before
     * completion listeners, from copies taken under lock.
     */
    public boolean tryComplete(T v) {
        if (done) { return false; }
        cancelTimeout();
        List<PromiseListener<T>> successCallbacks, completionCallbacks;
        synchronized (lock) {
            if (done) {
                return false;
            }
            value = v;
            done = true;
            successCallbacks = new ArrayList<>(successListeners);
            completionCallbacks = new ArrayList<>(completionListeners);
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(successCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }

    public boolean tryFail(Exception e) {
        if (done) { return false; }
        // A null exception is refused, since isFailed tests exception for null and would report
        // success.
        if (e == null) { return false; }
        cancelTimeout();
        List<PromiseListener<T>> failureCallbacks, completionCallbacks;
        synchronized (lock) {
            if (done) {
                return false;
            }
            exception = e;
            done = true;
            failureCallbacks = new ArrayList<>(failureListeners);
            completionCallbacks = new ArrayList<>(completionListeners);
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(failureCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }

    /**
     * get then throws CancellationException instead of ExecutionException.
     */
    public boolean tryCancel() {
        if (done) { return false; }
        cancelTimeout();
        List<PromiseListener<T>> cancelCallbacks, completionCallbacks;
        synchronized (lock) {
            if (done) {
                return false;
            }
            cancelled = true;
            done = true;
            cancelCallbacks = new ArrayList<>(cancelListeners);
            completionCallbacks = new ArrayList<>(completionListeners);
            lock.notifyAll();
        }
        clearListeners();
        notifyListeners(cancelCallbacks);
        notifyListeners(completionCallbacks);
        return true;
    }
}
