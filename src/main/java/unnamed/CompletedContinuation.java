/*
 * Continuation that stands for an already finished coroutine, in two shared forms chosen by kind.
 * THROWING (kind 0) throws IllegalStateException when its context is read or when it is resumed.
 * NOOP, and any other kind, reports the empty coroutine context and ignores every result.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;

public final class CompletedContinuation implements Continuation {

    public static final CompletedContinuation THROWING = new CompletedContinuation((byte) 0);
    public static final CompletedContinuation NOOP = new CompletedContinuation((byte) 1);

    public final byte kind;

    public CompletedContinuation(byte kind) {
        this.kind = kind;
    }

    private final void discard(Object value) {}

    @Override
    public final CoroutineContext getContext() {
        switch (kind) {
            case 0: throw new IllegalStateException("This continuation is already complete");
            default: return EmptyCoroutineContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (kind) {
            case 0: throw new IllegalStateException("This continuation is already complete");
            default: return;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: return "This continuation is already complete";
            // Non-zero kinds fall back to Object's default text.
            default: return super.toString();
        }
    }
}
