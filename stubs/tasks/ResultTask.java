package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Play services task: one already completed with its result; listeners run
 * on the main thread.
 */
public class ResultTask<T> {

    private final T result;

    public ResultTask(T result) {
        this.result = result;
    }

    public void addOnCompleteListener(final CompletionListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(ResultTask.this);
            }
        });
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
