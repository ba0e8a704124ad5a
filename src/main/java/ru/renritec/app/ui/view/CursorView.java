/*
 * Runs a blinking cursor animation while the view is attached. Attaching starts a coroutine that
 * collects a 500 ms tick flow and hands each tick to a blinker bound to this view, and detaching
 * cancels that coroutine. The coroutine scope is created lazily on first attach, and Koin lookups
 * use the global Koin instance.
 */
package ru.renritec.app.ui.view;

import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.LazyKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.CursorBlinker;
import unnamed.CursorScopeLambda;
import org.koin.core.component.KoinComponent;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import unnamed.PeriodicTicker;
import unnamed.TickerFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CursorView
extends View
implements KoinComponent {
    public final Lazy scopeLazy;
    /**
     * Job of the running tick collection; it is reassigned on each attach and cancelled on detach.
     */
    public Job animationJob;

    private final CoroutineScope getCoroutineScope() {
        return (CoroutineScope)this.scopeLazy.getValue();
    }

    public CursorView(Context context) {
        super(context);
        // SYNCHRONIZED mode means the scope is created at most once, even if two threads read it
        // first.
        this.scopeLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CursorScopeLambda(this, (byte) 0));
    }

    public CursorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scopeLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CursorScopeLambda(this, (byte) 1));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling a leftover job first keeps a re-attached view from running two blink loops at
        // once.
        Job activeJob = this.animationJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Tick every 500 ms to drive the cursor blinking
        // PeriodicTicker takes milliseconds (it delays by them), not a packed Duration
        long l = 500L;
        PeriodicTicker ticker = new PeriodicTicker(0L, l);
        TickerFlow flow = new TickerFlow(ticker);
        CursorBlinker blinker = new CursorBlinker(this);
        this.animationJob = FlowKt.launchIn(FlowKt.onEach(flow, blinker), this.getCoroutineScope());
    }

    @Override
    public final void onDetachedFromWindow() {
        Job activeJob = this.animationJob;
        // Cancelled before the superclass detaches, so the loop stops together with the view.
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
