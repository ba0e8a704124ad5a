/*
 * Runs a one-argument block as a suspending step, with label as a resumption state machine. The
 * first call runs the block with this continuation, a later resume returns the delivered result,
 * and any call after that fails.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendBlock extends ContinuationBase {

    final OneArgFunction block;
    private int label;

    public SuspendBlock(ReceiverFunction block) {
        super(AppHelpers.logger);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        Object suspendResult;
        switch (this.label) {
            case 0:
                // Advanced before the block runs, so a block that suspends resumes into case 1.
                this.label = 1;
                ResultKt.throwOnFailure(arg0);
                this.block.getClass();
                OneArgFunction receiver = this.block;
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(receiver, 1);
                suspendResult = receiver.invoke(this);
                break;
            case 1:
                suspendResult = arg0;
                this.label = 2;
                ResultKt.throwOnFailure(suspendResult);
                break;
            default:
                CoroutineErrors.throwIllegalStateMessage("This coroutine had already completed");
                return null;
        }
        return suspendResult;
    }
}
