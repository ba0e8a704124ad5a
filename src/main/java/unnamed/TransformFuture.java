/*
 * Future whose value is a function applied to another future's result. create stores the input and
 * function and registers this object as a listener on the input with a direct executor, so run
 * executes on whichever thread completes the input. run copies the input's cancellation, failure
 * or value into this future, applying the function only to a value. afterDone cancels the input
 * when this future's state is an Outcome, and drops both references.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TransformFuture extends AbstractFuture implements Runnable {

    public ListenableFuture inputFuture;

    public Object function;

    public static TransformFuture create(ListenableFuture inputFuture, PlayerVolumeOp function) {
        TransformFuture future = new TransformFuture();
        inputFuture.getClass();
        future.inputFuture = inputFuture;
        future.function = function;
        inputFuture.addListener(future, DirectExecutor.INSTANCE);
        return future;
    }

    @Override
    public final void afterDone() {
        Future inputFuture = this.inputFuture;
        // The non-short-circuit & evaluates both checks, but the input is cancelled only when it
        // is still held and the state is an Outcome, using that Outcome's value as the interrupt
        // flag.
        boolean delegateCancelled = (inputFuture != null) & (this.state instanceof Outcome);
        if (delegateCancelled) {
            Object state = this.state;
            inputFuture.cancel((state instanceof Outcome) && ((Outcome) state).value);
        }
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture inputFuture = this.inputFuture;
        Object function = this.function;
        String superString = super.pendingToString();
        String prefix;
        if (inputFuture != null) {
            prefix = "inputFuture=[" + inputFuture + "], ";
        } else {
            prefix = "";
        }
        if (function != null) {
            return prefix + "function=[" + function + "]";
        }
        // With a function present the parent string is left out; with neither a function nor a
        // parent string the result is null, even when an input prefix exists.
        if (superString != null) {
            return prefix.concat(superString);
        }
        return null;
    }

    // Applies the function to the input's result once the input has completed.
    @Override
    public final void run() {
        ListenableFuture inputFuture = this.inputFuture;
        Object function = this.function;
        // Returns early when this future already holds an Outcome or the input or function was
        // already cleared, so a repeated call does nothing.
        if ((this.state instanceof Outcome) | (inputFuture == null) | (function == null)) {
            return;
        }
        // Clearing the input first makes any later call to run return early.
        this.inputFuture = null;
        if (inputFuture.isCancelled()) {
            // A cancelled input is passed to setFuture instead of being read.
            setFuture(inputFuture);
            return;
        }
        Object input;
        try {
            input = PendingOperationSite.getDone(inputFuture);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped so this future fails with the input's own cause.
            setException(e.getCause());
            return;
        } catch (Exception e) {
            setException(e);
            return;
        } catch (Error e) {
            setException(e);
            return;
        }
        Object output;
        try {
            output = ((PlayerVolumeOp) function).apply(input);
        } catch (Throwable t) {
            try {
                // restoreInterruptStatus runs before setException, and the finally block clears
                // function even if either call throws.
                AppUtils2.restoreInterruptStatus(t);
                setException(t);
            } finally {
                this.function = null;
            }
            return;
        }
        this.function = null;
        set(output);
    }
}
