package fusion;

import org.reactivestreams.Subscription;

/**
 * A subscription that can also hand its values over as a queue.
 *
 * @param <T> the value type
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
