package app.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Refuses regular offers so the pool grows to its maximum size first; rejected tasks are then queued through enqueue.
public class TaskQueue<T> extends LinkedBlockingQueue<T> {

    public TaskQueue() {
    }

    /**
     * Bypasses the overridden offer so tasks can still be stored once the pool is full.
     */
    public boolean enqueue(T t) {
        return super.offer(t);
    }

    public TaskQueue(QueueHint queueHint) {
    }

    /**
     * Returning false makes ThreadPoolExecutor add a thread, up to the maximum, instead of
     * queuing.
     */
    @Override
    public boolean offer(T t) {
        return false;
    }

    @Override
    public boolean offer(T t, long timeout, TimeUnit unit) {
        return false;
    }
}
