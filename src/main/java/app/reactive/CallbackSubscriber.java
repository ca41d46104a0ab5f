/*
 * Adapts four callbacks into a Flowable subscriber that can also be disposed. The atomic reference
 * holds the upstream subscription once it is set. The CANCELLED marker doubles as the terminal and
 * disposed state. onComplete and onError swap it in before running their callback, so a later
 * completion is ignored and a later error goes to RxJavaPlugins. Non-fatal exceptions thrown by
 * callbacks are turned into an error signal or handed to RxJavaPlugins rather than thrown
 * upstream.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.FlowableSubscriber;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class CallbackSubscriber<T> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>, Disposable, Subscription {

    final Consumer<? super T> onNextCallback;

    final Consumer<? super Throwable> onErrorCallback;

    final Action onCompleteCallback;

    final Consumer<? super Subscription> onSubscribeCallback;


    public CallbackSubscriber(
            Consumer<? super T> onNextCallback,
            Consumer<? super Throwable> onErrorCallback, Action onCompleteCallback,
            Consumer<? super Subscription> onSubscribeCallback) {
        super();
        this.onNextCallback = onNextCallback;
        this.onErrorCallback = onErrorCallback;
        this.onCompleteCallback = onCompleteCallback;
        this.onSubscribeCallback = onSubscribeCallback;
    }

    @Override
    public void onComplete() {
        // A completion arriving after cancellation or another terminal event runs nothing.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteCallback.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }


    @Override
    public void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorCallback.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The original error and the one thrown by the error callback are reported
                // together.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }


    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextCallback.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().cancel();
                // The upstream has been cancelled, but the reference still holds it rather than
                // CANCELLED, so onError still reaches the error callback.
                this.onError(e);
            }
        }
    }


    @Override
    public void onSubscribe(Subscription s) {

        // setOnce rejects a second subscription. The callback receives this object, so it can
        // request or cancel through it.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribeCallback.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // As in onNext, the stored reference is not yet CANCELLED, so onError delivers the
                // failure to the error callback.
                s.cancel();
                this.onError(e);
            }
        }
    }


    @Override
    public void dispose() {
        cancel();
    }


    @Override
    public void request(long n) {
        get().request(n);
    }


    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

}
