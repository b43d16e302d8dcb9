package app.task;

import android.os.Looper;

/**
 * The same object runs twice: once on a pool thread to compute output, then on the main thread to
 * deliver it.
 */
public abstract class BackgroundTask<Param, Result> implements Runnable {
    public Param input;
    public Result output;

    public abstract Result doInBackground(Param param);
    public abstract void onPostExecute(Result result);

    // Off the main thread the work is done, then the task re-posts itself to deliver the result on the main thread.
    @Override
    public final void run() {
        // Any thread without the main looper counts as background, so run() called from a plain
        // thread also re-posts.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            output = doInBackground(input);
            ThreadManager.getInstance().post(this);
        } else {
            onPostExecute(output);
        }
    }
}
