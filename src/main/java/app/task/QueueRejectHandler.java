/*
 * Queues tasks the pool turns away by calling enqueue; the executor's queue must be a TaskQueue.
 */
package app.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class QueueRejectHandler implements RejectedExecutionHandler {

    public QueueRejectHandler(String hint) {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        ((TaskQueue) executor.getQueue()).enqueue(r);
    }
}
