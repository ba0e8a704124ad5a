/*
 * Defers one of four fixed actions to a later run(). The constructors capture a target, an
 * argument, a long time value and kind, and run casts them back and calls the action for that
 * kind. The two constructors hold the same data and differ only in parameter order.
 */
package unnamed;

import android.content.res.Configuration;

import io.sentry.android.core.AppComponentsBreadcrumbsIntegration;
import io.sentry.android.replay.capture.BufferCaptureStrategy;

public final class DispatchRunnable implements Runnable {
    /**
     * 0, 1 and 2 select their own branches; any other value runs the default branch.
     */
    public final byte kind;
    public final Object target;
    public final long eventTime;
    public final Object argument;

    public DispatchRunnable(Object target, long eventTime, Comparable argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.eventTime = eventTime;
        this.argument = argument;
    }

    public DispatchRunnable(Object target, Object argument, long eventTime, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.eventTime = eventTime;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                g33 owner = (g33) this.target;
                String message = (String) this.argument;
                c33 controller = owner.g;
                p43 pending = controller.n;
                // The message is delivered only when there is no pending p43, or when its flag e
                // is false.
                if (pending == null || !pending.e.get()) {
                    ((dw4) controller.i.c).e(this.eventTime, message);
                }
                return;
            }
            case 1: {
                pwf listener = (pwf) ((ur3) this.target).c;
                String tag = ylf.a;
                rm4 player = ((nm4) listener).a;
                ih3 analytics = player.s;
                os eventInfo = analytics.V();
                // Reports event 26 to analytics, carrying the argument and the time.
                analytics.X(eventInfo, 26, new lo2(eventInfo, this.argument, this.eventTime));
                // A reference comparison: listeners are also told of event 26 only when the
                // argument is the very object held in player.V.
                if (player.V == this.argument) {
                    player.m.f(26, new tj3((byte) 2));
                }
                return;
            }
            case 2:
                AppComponentsBreadcrumbsIntegration.b((AppComponentsBreadcrumbsIntegration) this.target, this.eventTime, (Configuration) this.argument);
                return;
            default:
                BufferCaptureStrategy.a((BufferCaptureStrategy) this.target, (kotlin.jvm.functions.Function2) this.argument, this.eventTime);
                return;
        }
    }
}
