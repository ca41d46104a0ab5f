package fusion;

/**
 * A queue whose producer and consumer can agree on a fusion mode.
 *
 * @param <T> the value type
 */
public interface QueueFuseable<T> {

    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    int ANY = SYNC | ASYNC;

    /**
     * Asks for a mode that keeps the values on their thread; never passed on to the upstream.
     */
    int BOUNDARY = 4;

    /**
     * Returns the mode established for the requested one, or NONE.
     */
    int negotiateFusion(int mode);

    boolean offer(T value);

    /**
     * Returns the next value, or null if there is none.
     */
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
