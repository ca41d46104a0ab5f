/*
 * Runs a TaskCallback's doInBackground on a worker thread and then its onPostExecute on the main
 * looper. One static single-thread executor is shared by every instance, so all tasks of this
 * class run one after another in the order execute was called. setCallback must come before
 * execute, because the callback is read when execute is called.
 */
package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds an ad request off the main thread and hands the result to the callback on the main thread.
 */
public class AdLoadTask {

    /**
     * This field is static, so tasks from different instances queue behind each other and never
     * run in parallel.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler;
    private TaskCallback callback;

    public AdLoadTask(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public AdLoadTask setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute(final Object... params) {
        // The callback is captured at call time, so a later setCallback does not change a task
        // already submitted. A null callback fails on the worker thread.
        final TaskCallback taskCallback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = taskCallback.doInBackground(params);
                // The result is posted to the main looper, so onPostExecute may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        taskCallback.onPostExecute(result);
                    }
                });
            }
        });
    }
}
