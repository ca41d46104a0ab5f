/*
 * Tests four subscriber classes of this package against RxJava 2 sources. It covers callback
 * dispatch, disposal, the Reactive Streams checks of StrictSubscriber (rules 2.12 and 3.9), and
 * queue fusion in two fuseable base classes. Errors that cannot be delivered are collected through
 * RxJava's global error handler, which is set before each test and reset after it. Callback output
 * goes into a shared event list.
 */
package app.reactive;

import static org.junit.Assert.*;

import io.reactivex.Flowable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.BooleanSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.TestSubscriber;
import java.util.*;
import java.util.function.IntSupplier;
import org.junit.*;
import org.reactivestreams.Subscriber;

public class ReactiveSubscribersTest {
    /**
     * Collects, in arrival order, the values and errors passed to the callbacks and the string
     * "done" for completion.
     */
    final List<Object> events = new ArrayList<>();
    /**
     * Receives errors that RxJavaPlugins reports as undeliverable, which lets the tests check that
     * late or failing signals end up here.
     */
    final List<Throwable> undelivered = new ArrayList<>();
    final IllegalStateException ex = new IllegalStateException("boom");

    @Before public void setUp() { RxJavaPlugins.setErrorHandler(undelivered::add); }
    @After public void tearDown() { RxJavaPlugins.reset(); }

    CallbackSubscriber<Integer> callbacks() {
        // Both the value and the error callbacks append to events. The onSubscribe callback
        // requests Long.MAX_VALUE, so sources emit without backpressure limits.
        return new CallbackSubscriber<>(events::add, events::add, () -> events.add("done"), s -> s.request(Long.MAX_VALUE));
    }

    @Test public void callbackSubscriberDeliversValuesCompletionAndError() {
        CallbackSubscriber<Integer> cs = callbacks();
        Flowable.range(1, 3).subscribe(cs);
        assertEquals(Arrays.asList(1, 2, 3, "done"), events);
        // A completed subscriber reports itself disposed.
        assertTrue(cs.isDisposed());
        cs.onError(ex); // after termination: to the plugin handler only
        assertEquals(4, events.size());
        // An error arriving after completion is not passed to the error callback; it is routed to
        // the plugin handler, so events stay at four entries.
        assertEquals(Collections.singletonList(ex), undelivered);
        events.clear();
        Flowable.<Integer>error(ex).subscribe(callbacks());
        // An error source calls only the error callback, with the same exception instance.
        assertEquals(Collections.singletonList(ex), events);
    }

    @Test public void callbackSubscriberHandlesFailingCallbacks() {
        PublishProcessor<Integer> pp = PublishProcessor.create();
        // The onNext callback throws on the value 2. The subscriber must then cancel the processor
        // and pass the thrown exception to its own error callback, which gives events [1, ex].
        pp.subscribe(new CallbackSubscriber<Integer>(v -> { if (v == 2) throw ex; events.add(v); },
                events::add, () -> events.add("done"), s -> s.request(Long.MAX_VALUE)));
        pp.onNext(1);
        pp.onNext(2);
        assertFalse(pp.hasSubscribers());
        assertEquals(Arrays.asList(1, ex), events);
        IllegalStateException second = new IllegalStateException();
        // When the error callback itself throws, the original error and the new one are wrapped
        // together in a CompositeException and sent to the plugin handler, in that order.
        Flowable.<Integer>error(ex).subscribe(new CallbackSubscriber<Integer>(v -> { }, e -> { throw second; }, () -> { }, s -> { }));
        assertEquals(Arrays.asList(ex, second), ((CompositeException) undelivered.get(0)).getExceptions());
    }

    @Test public void callbackSubscriberDispose() {
        PublishProcessor<Integer> pp = PublishProcessor.create();
        CallbackSubscriber<Integer> cs = callbacks();
        pp.subscribe(cs);
        // dispose cancels the upstream, so the processor loses its subscriber. Signals arriving
        // afterwards reach no callback.
        cs.dispose();
        assertTrue(cs.isDisposed());
        assertFalse(pp.hasSubscribers());
        cs.onNext(1);
        cs.onComplete();
        assertTrue(events.isEmpty());
    }

    @Test public void strictSubscriberRule212() {
        TestSubscriber<Integer> ts = new TestSubscriber<>();
        StrictSubscriber<Integer> s = new StrictSubscriber<>(ts);
        BooleanSubscription first = new BooleanSubscription(), second = new BooleanSubscription();
        // A second onSubscribe breaks rule 2.12. Both subscriptions end up cancelled, and the
        // downstream gets an IllegalStateException whose message names the rule.
        s.onSubscribe(first);
        s.onSubscribe(second);
        assertTrue(first.isCancelled() && second.isCancelled());
        ts.assertFailure(IllegalStateException.class);
        assertTrue(ts.errors().get(0).getMessage().contains("2.12"));
    }

    @Test public void strictSubscriberRule39() {
        // The downstream starts with no demand of its own, so only the explicit request(1) lets
        // the value 7 through.
        TestSubscriber<Integer> ts = new TestSubscriber<>(0L);
        PublishProcessor<Integer> pp = PublishProcessor.create();
        StrictSubscriber<Integer> s = new StrictSubscriber<>(ts);
        pp.subscribe(s);
        s.request(1);
        pp.onNext(7);
        // A non-positive request breaks rule 3.9. The upstream is cancelled and an
        // IllegalArgumentException naming the rule follows the value already delivered.
        s.request(0);
        assertFalse(pp.hasSubscribers());
        ts.assertFailure(IllegalArgumentException.class, 7);
        assertTrue(ts.errors().get(0).getMessage().contains("3.9"));
    }

    /**
     * Test subscriber that is also a ConditionalSubscriber, because the fuseable bases forward
     * tryOnNext to their downstream. It accepts every value.
     */
    static final class CondTs extends TestSubscriber<Integer> implements ConditionalSubscriber<Integer> {
        @Override public boolean tryOnNext(Integer t) { onNext(t); return true; }
    }

    /** An upstream that agrees to SYNC and records the mode it was asked for. */
    static final class Upstream implements QueueSubscription<Integer> {
        /**
         * Stays -1 until requestFusion is called, which lets the test tell "never asked" apart
         * from any mode.
         */
        int asked = -1;
        /**
         * Agrees to SYNC only. ANY (SYNC|ASYNC) returns SYNC, and a request without the SYNC bit
         * returns NONE.
         */
        @Override public int requestFusion(int mode) { asked = mode; return mode & SYNC; }
        @Override public boolean offer(Integer v) { return false; }
        @Override public boolean offer(Integer v1, Integer v2) { return false; }
        @Override public Integer poll() { return null; }
        @Override public boolean isEmpty() { return true; }
        @Override public void clear() { }
        @Override public void request(long n) { }
        @Override public void cancel() { }
    }

    <S extends Subscriber<Integer> & QueueSubscription<Integer>> void checkFuseable(S s, CondTs ts, IntSupplier sourceMode) {
        // Runs the same checks on any subscriber that is also a QueueSubscription, so both base
        // classes get identical coverage.
        Upstream up = new Upstream();
        s.onSubscribe(up);
        ts.assertSubscribed();
        // A request for ANY is passed on to the upstream, which answers SYNC. The subscriber
        // returns that answer and records it as its sourceMode.
        assertEquals(QueueFuseable.SYNC, s.requestFusion(QueueFuseable.ANY));
        assertEquals(QueueFuseable.ANY, up.asked);
        assertEquals(QueueFuseable.SYNC, sourceMode.getAsInt());
        // A request that includes BOUNDARY is refused with NONE without asking the upstream again,
        // since asked still holds the earlier ANY.
        assertEquals(QueueFuseable.NONE, s.requestFusion(QueueFuseable.SYNC | QueueFuseable.BOUNDARY));
        assertEquals(QueueFuseable.ANY, up.asked);
        s.onNext(1);
        s.onComplete();
        // The second onComplete must be dropped, and the onError after termination must go to the
        // plugin handler, so the downstream sees value 1 and one completion only.
        s.onComplete();
        s.onError(ex);
        ts.assertResult(1);
        assertEquals(Collections.singletonList(ex), undelivered);
    }

    @Test public void fuseableSubscriberBase() {
        CondTs ts = new CondTs();
        // The anonymous subclass supplies the abstract parts by using the base class's downstream
        // and queue fields. requestFusion delegates to transitiveBoundaryFusion, which is the
        // behaviour under test.
        FuseableSubscriber<Integer, Integer> s = new FuseableSubscriber<Integer, Integer>(ts) {
            @Override public void onNext(Integer t) { downstream.onNext(t); }
            @Override public boolean tryOnNext(Integer t) { return downstream.tryOnNext(t); }
            @Override public int requestFusion(int mode) { return transitiveBoundaryFusion(mode); }
            @Override public Integer poll() throws Exception { return queue.poll(); }
        };
        // sourceMode is read through a supplier because requestFusion sets it during the check.
        checkFuseable(s, ts, () -> s.sourceMode);
    }

    @Test public void basicFuseableSubscriberBase() {
        CondTs ts = new CondTs();
        // Unlike FuseableSubscriber, this base takes a plain downstream, so no tryOnNext override
        // is needed.
        BasicFuseableSubscriber<Integer, Integer> s = new BasicFuseableSubscriber<Integer, Integer>(ts) {
            @Override public void onNext(Integer t) { downstream.onNext(t); }
            @Override public int requestFusion(int mode) { return transitiveBoundaryFusion(mode); }
            @Override public Integer poll() throws Exception { return queue.poll(); }
        };
        checkFuseable(s, ts, () -> s.sourceMode);
    }
}
