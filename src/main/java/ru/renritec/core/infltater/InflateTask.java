/*
 * Inflates one layout resource and hands the resulting View to a callback, reporting failures to
 * Sentry2.instance so they do not escape the running thread. The inflater's shared cancelled flag
 * is read before inflating and again before the callback.
 */
package ru.renritec.core.infltater;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AsyncLayoutInflater;
import unnamed.CommonUtils2;
import unnamed.Sentry2;
import unnamed.ViewActionListener;

public final class InflateTask implements Runnable {
    public final AsyncLayoutInflater inflater;
    public final int resId;
    public final ViewActionListener callback;

    public InflateTask(AsyncLayoutInflater inflater, int resId, ViewActionListener callback) {
        this.inflater = inflater;
        this.resId = resId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AtomicBoolean cancelled = inflater.cancelled;
        // Skips inflation entirely when the inflater was cancelled before this task ran.
        if (cancelled.get()) {
            return;
        }

        View view = null;

        try {
            view = inflater.layoutInflater.inflate(resId, null, false);
        } catch (RuntimeException e) {
            Sentry2.instance.captureException(
                    new AsyncLayoutInflateException(
                            e, CommonUtils2.concatIntAndString(resId, "Failed to inflate resource in background for ", "")
                    )
            );
        }

        // The second read of the flag matters: cancellation that arrives during inflation still
        // suppresses delivery of the finished view.
        if (view != null && !cancelled.get()) {
            try {
                callback.onViewAction(view);
            } catch (Exception e) {
                Sentry2.instance.captureException(
                        new AsyncLayoutOnInflateFinishedException(
                                e,
                                CommonUtils2.concatIntAndString(resId, "On inflate finished with exception for ", "")
                        )
                );
            }
        }
    }
}
