package tasks;

/**
 * Stand-in for a Google Play services completion listener.
 */
public interface CompletionListener<T> {

    void onComplete(ResultTask<T> task);
}
