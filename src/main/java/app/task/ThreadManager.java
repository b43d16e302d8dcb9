/*
 * A lazily created singleton that holds a main-thread Handler for callbacks and delays, and a
 * thread pool for background work.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile ThreadManager instance;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ThreadPoolExecutor executor;

    public ThreadManager() {
        // Has 3 core and 7 maximum threads, and extra idle threads end after 5000 ms. Because
        // TaskQueue refuses plain offers, threads grow to 7 before tasks queue through
        // QueueRejectHandler.
        executor = new ThreadPoolExecutor(3, 7, 5000, TimeUnit.MILLISECONDS, new TaskQueue(null), new TaskThreadFactory(null), new QueueRejectHandler(null));
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void post(Runnable r) {
        mainHandler.post(r);
    }

    public synchronized void postDelayed(Runnable r, long d) {
        mainHandler.postDelayed(r, d);
    }

    public synchronized void execute(Runnable r) {
        executor.execute(r);
    }
}
