/*
 * Rate-limits a stream. The first item passes at once; items arriving during a wait are held, and
 * only the newest one is emitted when the wait ends. Each emitted item decides how long the next
 * wait lasts through a function returning milliseconds. The operator creates one observer per
 * subscriber, each with its own scheduler worker. That observer funnels upstream signals, timer
 * ticks and disposal into one drain loop guarded by its atomic counter, so only one thread emits
 * at a time.
 */
package ru.renritec.app.ui.view.player.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Throttle-latest operator whose interval in milliseconds is computed per emitted item.
 *
 * @param <T> item type
 */
public final class ObservableThrottleLatestFunc<T> extends Observable<T> implements HasUpstreamObservableSource<T> {

    protected final ObservableSource<T> source;

    final Function<? super T,Long> debounceCalc;

    final Scheduler scheduler;

    final boolean emitLast;

    @Override
    public final ObservableSource<T> source() {
        return source;
    }

    public ObservableThrottleLatestFunc(Observable<T> source, Function<? super T,Long> debounceCalc, Scheduler scheduler, boolean emitLast) {
        this.source = source;
        this.debounceCalc = debounceCalc;
        this.scheduler = scheduler;
        this.emitLast = emitLast;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ThrottleLatestObserverFunc<T>(observer, this.debounceCalc, scheduler.createWorker(), emitLast));
    }

    /**
     * The inherited integer counts pending drain requests. The thread that raises it from zero
     * runs the loop; other threads only add to it and leave.
     */
    public static final class ThrottleLatestObserverFunc<T> extends AtomicInteger implements Observer<T>, Disposable, Runnable {

        private static final long serialVersionUID = -8296689127439125014L;

        final Observer<? super T> downstream;

        final Function<? super T, Long> debounceCalc;

        final Scheduler.Worker worker;
        final boolean emitLast;

        /**
         * Holds at most one waiting item; a newer onNext overwrites an older one, which is then
         * never emitted.
         */
        final AtomicReference<T> latest;

        Disposable upstream;

        volatile boolean timerFired;

        /**
         * timerRunning is touched only inside drain, under the counter's exclusion. timerFired is
         * volatile because the worker thread sets it.
         */
        boolean timerRunning;

        volatile boolean done;

        Throwable error;

        volatile boolean cancelled;

        public ThrottleLatestObserverFunc(Observer<? super T> downstream, Function<? super T,Long> debounceCalc, Scheduler.Worker worker, boolean emitLast) {

            this.downstream = downstream;
            this.debounceCalc = debounceCalc;
            this.worker = worker;
            this.emitLast = emitLast;
            latest = new AtomicReference<T>();

        }

        @Override
        public void onSubscribe(Disposable d) {

            if (DisposableHelper.validate(upstream, d)) {

                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {

            latest.set(t);

            drain();
        }

        @Override
        public void onError(Throwable t) {
            // The error is stored before the volatile done write, so a drain that sees done also
            // sees the error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void dispose() {

            cancelled = true;

            upstream.dispose();

            worker.dispose();

            // If no drain is running, the waiting item is cleared here; otherwise the running loop
            // sees cancelled and clears it. Either way the counter stays above zero, so no later
            // drain starts.
            if (getAndIncrement() == 0) {
                latest.lazySet(null);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void run() {

            timerFired = true;
            drain();
        }

        public void drain() {

            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final AtomicReference<T> latest = this.latest;

            final Observer<? super T> downstream = this.downstream;

            for (;;) {

                if (cancelled) {
                    latest.lazySet(null);
                    return;
                }

                boolean d = done;

                // An error wins over a waiting item, which is dropped whatever emitLast says.
                if (d && error != null) {
                    latest.lazySet(null);
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }


                boolean empty = latest.get() == null;

                if (d) {

                    T v = latest.getAndSet(null);

                    // With emitLast, the item held back by the running timer still goes out before
                    // completion; without it, that item is dropped.
                    if (!empty && emitLast) {
                        downstream.onNext(v);
                    }

                    downstream.onComplete();
                    worker.dispose();
                    return;
                }

                if (empty) {

                    // The timer ended with nothing waiting, so the wait is over and the next item
                    // will pass straight through.
                    if (timerFired) {

                        timerRunning = false;

                        this.timerFired = false;
                    }

                } else if (!timerRunning || timerFired) {

                    // Example: f returns 500 for item A at 0 ms, so A goes out and the timer is
                    // set for 500 ms. B at 100 ms and C at 200 ms leave only C, which goes out at
                    // 500 ms and sets the next wait from f(C).
                    T v = latest.getAndSet(null);

                    downstream.onNext(v);

                    this.timerFired = false;

                    timerRunning = true;

                    // The next emission waits for the interval computed from this item.
                    long timeout = 1;
                    try {

                        // If the function throws or returns null, the timeout stays at 1 ms, so
                        // the next waiting item is released almost at once.
                        timeout = ObjectHelper.requireNonNull(debounceCalc.apply(v), "The ObservableSource supplied is null").longValue();
                    } catch (Throwable e) {
                        // keeps the default timeout
                    }

                    worker.schedule(this, timeout, TimeUnit.MILLISECONDS);
                    continue;
                }

                // Subtracts the requests handled so far. If more arrived meanwhile the loop runs
                // again; otherwise it exits with the counter at zero.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
