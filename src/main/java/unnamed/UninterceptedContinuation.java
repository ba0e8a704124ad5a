/*
 * Coroutine continuation that calls a two-argument suspend block with a stored receiver.
 * invokeSuspend moves from label 0 to 1 to 2. The first call invokes the block, the second returns
 * the value it resumed with, and any later call fails.
 */
package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

public final class UninterceptedContinuation extends vdb {
    private int label;
    final SuspendFunction2 block;
    final Object receiver;
    public UninterceptedContinuation(rw2 completion, rw2 receiverArg, SuspendFunction2 function) {
        super(completion);
        block = function;
        receiver = receiverArg;
    }

    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // The label is advanced before the block runs, so if the block suspends, the
                // resume goes to case 1.
                this.label = 1;
                is1.L(result);

                block.getClass();

                SuspendFunction2 function = block;
                // Checks that the block is a function of arity 2 before it is called with the
                // receiver and this continuation.
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 2);

                return function.invoke(receiver, this);
            case 1:
                this.label = 2;
                is1.L(result);

                return result;
            default:
                // Reached on any call after the label has become 2.
                MultiAdapter.throwIllegalStateMessage("This coroutine had already completed");
                return null;
        }
    }
}
