/*
 * Wraps a downstream subscriber and enforces the rules named in its messages: at most one
 * onSubscribe, and only positive request amounts. Signals reach the downstream through
 * HalfSerializer, which uses this object's integer value and the errors holder to keep onNext,
 * onError and onComplete from overlapping. Requests made before the upstream arrives are
 * accumulated in requested and passed on once it is set.
 */
package app.reactive;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public class StrictSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    final Subscriber<? super T> downstream;
    final AtomicThrowable errors;
    final AtomicLong requested;
    final AtomicReference<Subscription> subscription;
    final AtomicBoolean once;
    volatile boolean done;

    public StrictSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (once.compareAndSet(false, true)) {
            // The downstream is told first, so any request it makes inside its onSubscribe lands
            // in requested. deferredSetOnce then stores s and forwards that accumulated amount.
            downstream.onSubscribe(this);
            SubscriptionHelper.deferredSetOnce(subscription, requested, s);
        } else {
            // A duplicate subscription is cancelled along with the current one, and the downstream
            // receives an error.
            s.cancel();
            cancel();
            onError(new IllegalStateException("\u00a72.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(T t) {
        HalfSerializer.onNext(downstream, t, this, errors);
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        HalfSerializer.onError(downstream, t, this, errors);
    }

    @Override
    public void onComplete() {
        done = true;
        HalfSerializer.onComplete(downstream, this, errors);
    }

    @Override
    public void request(long n) {
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException("\u00a73.9 violated: positive request amount required but it was " + n));
        } else {
            SubscriptionHelper.deferredRequest(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        // Once onError or onComplete has set done, cancel leaves the upstream alone.
        if (!done) {
            SubscriptionHelper.cancel(subscription);
        }
    }
}
