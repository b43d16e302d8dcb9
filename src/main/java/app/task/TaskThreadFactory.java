package app.task;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the pool's threads; hint is accepted but not kept, as in QueueRejectHandler.
 */
public class TaskThreadFactory implements ThreadFactory {

    public TaskThreadFactory(String hint) {
    }

    @Override
    public Thread newThread(Runnable r) {
        // new Thread takes its daemon status, priority and group from the thread that calls
        // newThread.
        return new Thread(r);
    }
}
