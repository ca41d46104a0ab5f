package app.reactive;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Base class for an operator placed between an upstream subscription and a
 * conditional downstream. It tracks the terminal state, keeps the upstream as a
 * queue subscription when it is one and remembers the fusion mode agreed with it.
 *
 * @param <T> the source type
 * @param <R> the result type
 */
public abstract class FuseableSubscriber<T, R> implements ConditionalSubscriber<T>, QueueSubscription<R> {

    protected final ConditionalSubscriber<? super R> downstream;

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
     * Constructs a FuseableSubscriber wrapping the given downstream.
     *
     * @param downstream the subscriber that receives the signals
     */
    public FuseableSubscriber(ConditionalSubscriber<? super R> downstream) {
        this.downstream = downstream;
    }


    @Override
    public void onComplete() {
        // A repeated completion is ignored, so downstream sees at most one terminal signal.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }


    @Override
    public void onError(Throwable t) {
        // A late error cannot reach downstream after a terminal event, so it goes to the global
        // handler instead of being lost.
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
        // queue stays null unless the upstream is a QueueSubscription, so this needs one.
        queue.clear();
    }


    @Override
    public final void onSubscribe(Subscription s) {
        // validate rejects a second subscription, so upstream is set only once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queue = (QueueSubscription<T>) s;
            }

            // Subclasses returning false get no onSubscribe forwarded to downstream from here.
            if (beforeDownstream()) {
                downstream.onSubscribe(this);

                // Runs after downstream already holds this as its subscription, so requests made
                // in downstream.onSubscribe have already reached upstream.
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
        // Fatal errors are rethrown before anything is cancelled or signalled.
        Exceptions.throwIfFatal(t);
        // Cancel first so upstream stops emitting before the terminal signal goes down.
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
            // A NONE answer leaves any earlier sourceMode untouched.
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
