/*
 * Runnable that carries one of two argument sets in shared Object fields and is tagged by mode.
 * Mode 0 runs an async operation and attaches a CompletionListener built from the other arguments.
 * Mode 1 forwards its five values to ViewHierarchyEventProcessor.a. Each constructor fixes the
 * mode and the runtime types that run casts back to.
 */
package unnamed;

import android.view.View;

import io.sentry.ILogger;
import io.sentry.android.core.ViewHierarchyEventProcessor;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable5 implements Runnable {
    public final byte mode;
    public final Object reference;  // FirebaseComponents | AtomicReference
    public final Object view;       // AsyncOperation | View
    public final Object children;   // AtomicBoolean | List
    public final Object logger;     // ResultCallback | ILogger
    public final Object latch;      // AtomicBoolean | CountDownLatch

    /**
     * Sets mode 0; run casts the fields back to these constructor parameter types.
     */
    public DispatchRunnable5(FirebaseComponents reference, AsyncOperation view, AtomicBoolean children, ResultCallback logger, AtomicBoolean latch) {
        this.mode = 0;
        this.reference = reference;
        this.view = view;
        this.children = children;
        this.logger = logger;
        this.latch = latch;
    }

    /**
     * Sets mode 1; it takes latch before logger, but each value is stored in the field of the same
     * name, so the casts in run still line up.
     */
    public DispatchRunnable5(AtomicReference reference, View view, List children, CountDownLatch latch, ILogger logger) {
        this.mode = 1;
        this.reference = reference;
        this.view = view;
        this.children = children;
        this.latch = latch;
        this.logger = logger;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Object logger = this.logger;
        Object latch = this.latch;
        Object children = this.children;
        Object view = this.view;
        Object reference = this.reference;
        // mode is final and only the two constructors set it, to 0 or 1, so default is reached
        // only in mode 1.
        switch (mode) {
            case 0:
                FirebaseComponents components = (FirebaseComponents) reference;
                AsyncOperation operation = (AsyncOperation) view;
                AtomicBoolean childrenFlag = (AtomicBoolean) children;
                ResultCallback callback = (ResultCallback) logger;
                AtomicBoolean latchFlag = (AtomicBoolean) latch;
                // The listener is registered with ImmediateExecutor.INSTANCE as its executor, and
                // it receives the components, both flags and the callback.
                operation.run().addListener(new CompletionListener(components, childrenFlag, callback, latchFlag), ImmediateExecutor.INSTANCE);
                return;
            default:
                ViewHierarchyEventProcessor.a((AtomicReference) reference, (View) view, (List) children, (CountDownLatch) latch, (ILogger) logger);
                return;
        }
    }
}
