/*
 * Tests of the app's task helpers: Promise completion rules, listener delivery on the main looper,
 * timeouts, cancellation, transform and flat-map chaining, ThreadManager's pool limits and
 * BackgroundTask's hand-off between threads. Listeners built by recorder append each promise they
 * are told about to told and assert they run on the main looper. A test therefore checks delivery
 * by letting the looper idle and counting entries. Promises are settled directly through
 * tryComplete, tryFail and tryCancel, while the pool test blocks its runnables on a latch to
 * freeze the executor's state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import app.task.BackgroundTask;
import app.task.FlatMapListener;
import app.task.Promise;
import app.task.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class TaskTest extends AppTestCase {
    /**
     * Shared by every recorder in one test; JUnit makes a new instance per test method, so it
     * starts empty each time.
     */
    final List<Promise<?>> told = new ArrayList<>();

    <T> Promise.PromiseListener<T> recorder() {
        return new Promise.PromiseListener<T>() {
            @Override
            public void onComplete(Promise<T> result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                told.add(result);
            }
        };
    }

    /**
     * Maps a string to its length; a null input throws NullPointerException, which the transform
     * test relies on.
     */
    static Promise.Transformer<Integer, String> length() {
        return new Promise.Transformer<Integer, String>() {
            @Override
            public Integer apply(String s) {
                return s.length();
            }
        };
    }

    @Test
    public void theFirstOutcomeWinsAndEveryListenerIsToldLaterOnTheMainThread() throws Exception {
        Promise<String> promise = new Promise<>();
        promise.addListener(this.<String>recorder());
        // Only the first of complete, fail and cancel succeeds; the later two return false and
        // leave the value "done".
        assertTrue(promise.tryComplete("done"));
        assertFalse(promise.tryFail(new Exception("late")));
        assertFalse(promise.tryCancel());
        // Listeners are not told during tryComplete but only once the main looper runs, and one
        // added after completion is still told, giving two entries after idle(0).
        assertTrue(told.isEmpty());
        promise.addListener(this.<String>recorder());
        idle(0);
        assertEquals(2, told.size());
        assertEquals("done", promise.get());
        assertTrue(promise.isSuccessful());
    }

    @Test
    public void aTimedOutOrCancelledPromiseThrowsFromGet() throws Exception {
        Promise<String> promise = new Promise<>();
        // With a 1000 ms timeout the promise is still pending at 999 ms and fails with a
        // TimeoutException at 1000, telling its listener once.
        promise.timeoutMillis = 1000;
        promise.addListener(this.<String>recorder());
        idle(999);
        assertFalse(promise.isDone());
        idle(1);
        assertTrue(promise.exception instanceof TimeoutException);
        assertEquals(1, told.size());
        try {
            promise.get();
            fail();
        } catch (ExecutionException e) {
            // get wraps the stored exception as the cause of an ExecutionException.
            assertSame(promise.exception, e.getCause());
        }

        Promise<String> cancelled = new Promise<>();
        cancelled.tryCancel();
        try {
            // A cancelled promise throws CancellationException from the timed get instead of a
            // value or timeout.
            cancelled.get(1, TimeUnit.SECONDS);
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void transformMapsTheValueAndPassesFailureCancelAndAThrowingMapperOn() {
        Promise<String> source = new Promise<>();
        Promise<Integer> mapped = new Promise<>();
        // Each source is linked to its target before it settles; the four pairs cover success,
        // failure, cancel and a mapper that throws.
        source.transformInto(mapped, length());
        source.tryComplete("four");

        Promise<String> failed = new Promise<>();
        Promise<Integer> failedInto = new Promise<>();
        Exception cause = new Exception("failed");
        failed.transformInto(failedInto, length());
        failed.tryFail(cause);

        Promise<String> cancelled = new Promise<>();
        Promise<Integer> cancelledInto = new Promise<>();
        cancelled.transformInto(cancelledInto, length());
        cancelled.tryCancel();

        Promise<String> empty = new Promise<>();
        Promise<Integer> thrown = new Promise<>();
        empty.transformInto(thrown, length());
        // The null value reaches length(), and its NullPointerException fails the target rather
        // than escaping.
        empty.tryComplete(null);
        // One idle runs every listener queued above, after which each target holds its outcome,
        // e.g. "four" maps to 4.
        idle(0);

        assertEquals(Integer.valueOf(4), mapped.value);
        assertSame(cause, failedInto.exception);
        assertTrue(cancelledInto.isCancelled());
        assertTrue(thrown.exception instanceof NullPointerException);
    }

    @Test
    public void flatMapPassesTheInnerOutcomeToResultAndTheSourceFailureToTarget() {
        final Promise<Integer> inner = new Promise<>();
        Promise.Transformer<Promise<Integer>, String> lookup = new Promise.Transformer<Promise<Integer>, String>() {
            @Override
            public Promise<Integer> apply(String s) {
                return inner;
            }
        };
        Promise<String> source = new Promise<>();
        Promise<Integer> target = new Promise<>();
        Promise<Integer> result = new Promise<>();
        // On source success the listener runs lookup and waits on the returned inner promise,
        // whose outcome goes to result; on source failure the exception goes to target.
        source.addListener(new FlatMapListener(source, target, lookup, result));
        source.tryComplete("x");
        idle(0);
        // result stays pending until inner completes, so the flat map waits on the inner promise
        // and does not finish with the source.
        assertFalse(result.isDone());
        inner.tryComplete(7);
        idle(0);
        assertEquals(Integer.valueOf(7), result.value);
        // Success leaves target untouched.
        assertFalse(target.isDone());

        Promise<String> failed = new Promise<>();
        Exception cause = new Exception("failed");
        // The same target and result are reused; this second source's failure reaches target, not
        // result.
        failed.addListener(new FlatMapListener(failed, target, lookup, result));
        failed.tryFail(cause);
        idle(0);
        assertSame(cause, target.exception);
    }

    @Test
    public void thePoolGrowsToSevenThreadsThenQueues() throws Exception {
        ThreadManager manager = new ThreadManager();
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            manager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    finished.countDown();
                }
            });
        }
        // All ten tasks block on release: seven occupy pool threads and the other three wait in
        // the queue.
        assertEquals(7, manager.executor.getPoolSize());
        assertEquals(3, manager.executor.getQueue().size());
        // Releasing the latch lets all ten finish, so no pool thread stays blocked after the test.
        release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aBackgroundTaskComputesOffTheMainThreadAndDeliversOnIt() throws Exception {
        final List<String> delivered = new ArrayList<>();
        BackgroundTask<String, String> task = new BackgroundTask<String, String>() {
            @Override
            public String doInBackground(String s) {
                // doInBackground must run off the main looper and onPostExecute on it.
                assertFalse(Looper.getMainLooper() == Looper.myLooper());
                return s + "!";
            }

            @Override
            public void onPostExecute(String s) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                delivered.add(s);
            }
        };
        // input is what doInBackground receives, so "ready" comes back as "ready!".
        task.input = "ready";
        ThreadManager.getInstance().execute(task);
        // Each round sleeps for the worker and then idles the main looper so the posted
        // onPostExecute can run, giving up after 100 rounds of 20 ms.
        for (int i = 0; i < 100 && delivered.isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("ready!", delivered.get(0));
    }
}
