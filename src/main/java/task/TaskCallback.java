package task;

/**
 * The work of an AdLoadTask: doInBackground runs off the main thread, onPostExecute on it.
 */
public interface TaskCallback {

    Object doInBackground(Object... params);

    void onPostExecute(Object result);
}
