package app.reactive;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.FlowableSubscriber;

import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Same lifecycle as FuseableSubscriber, but wraps a plain Subscriber downstream instead of a
 * conditional one.
 */
public abstract class BasicFuseableSubscriber<T,R> implements FlowableSubscriber<T>, QueueSubscription<R>{

    protected final Subscriber<? super R> downstream;

    /**
     * Set once a terminal event has been received.
     */
    protected boolean done;

    /**
     * The upstream subscription.
     */
    protected Subscription upstream;

    /**
     * The upstream as a queue subscription, if it is one.
     */
    protected QueueSubscription<T> queue;

    /**
     * The non-zero fusion mode the upstream agreed to, if any.
     */
    protected int sourceMode;

    /**
     * Constructs a BasicFuseableSubscriber wrapping the given downstream.
     *
     * @param downstream the subscriber that receives the signals
     */
    public BasicFuseableSubscriber(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }


    @Override
    public void onComplete() {
        // A repeated completion is ignored, so downstream gets one terminal signal at most.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }


    @Override
    public void onError(Throwable t) {
        // Errors after a terminal event go to the global handler, not downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        // upstream is null until onSubscribe has run.
        upstream.cancel();
    }

    /**
     * {@inheritDoc}
     *
     * This default implementation clears the upstream's queue-subscription.
     */
    @Override
    public void clear() {
        // queue is null unless the upstream is a QueueSubscription.
        queue.clear();
    }


    @Override
    public final void onSubscribe(Subscription s) {
        // validate rejects a second subscription, so upstream is assigned only once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription<T>) s;
            }

            // When a subclass returns false, downstream receives no onSubscribe from here.
            if (beforeDownstream()) {
                downstream.onSubscribe(this);

                // Runs after downstream.onSubscribe, so any request it made is already upstream.
                afterDownstream();
            }
        }
    }

    protected void afterDownstream() {

    }

    protected boolean beforeDownstream() {
        return true;
    }

    /**
     * Cancels the upstream and signals the given {@code Throwable} through {@link #onError}.
     *
     * @param t the throwable to emit
     */
    protected final void failAndCancel(Throwable t) {
        // Fatal errors are rethrown before cancelling or signalling.
        Exceptions.throwIfFatal(t);
        // Upstream is cancelled before the error is signalled downstream.
        upstream.cancel();
        onError(t);
    }

    /**
     * {@inheritDoc}
     *
     * Since this {@code Subscriber} doesn't interfere with data values,
     * the default implementation passes the request call to the upstream.
     */
    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }




    /**
     * Asks the upstream queue subscription for the given fusion mode and remembers
     * a non-zero result as the source mode.
     *
     * @param mode the requested mode
     * @return the established mode, or NONE if there is no queue subscription or BOUNDARY is set
     */
    protected final int transitiveBoundaryFusion(int mode) {
        QueueSubscription<T> qs = this.queue;
        // BOUNDARY modes are not passed on to the upstream
        if (qs != null && (mode & QueueFuseable.BOUNDARY) == 0) {
            int m = qs.requestFusion(mode);
            // A NONE answer keeps any earlier sourceMode.
            if (m != QueueFuseable.NONE) {
                sourceMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    /**
     * Not supported; both offer methods always throw UnsupportedOperationException.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(R v1, R v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
