/*
 * Continuation used when suspending while loading broadcasts: on resumption it stores the result,
 * re-enters BroadcastRepository.loadBroadcasts with itself as the continuation, and wraps any
 * non-suspended outcome in a ResultWrapper2.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.io.Serializable;

public final class SuspendStateMachine extends Continuation2 {
    int I$0;
    int I$1;
    int I$2;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final BroadcastRepository repository;

    public SuspendStateMachine(BroadcastRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking that
        // this continuation is being resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = repository.loadBroadcasts(0, null, null, this);
        // A suspended call is passed through unchanged, so the caller suspends too.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultWrapper2(outcome);
    }
}
