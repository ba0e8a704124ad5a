/*
 * Stores the saved locals, the resumed result and the state label of a suspended performCall.
 */
package unnamed;

import java.io.IOException;

public final class ResumableCallContinuation extends Continuation2 {
    Object savedObject0;
    long savedLong0;
    Object savedObject1;
    long savedLong1;
    Object result;
    int label;

    public ResumableCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // Sets the top bit of label, then re-enters performCall with this same continuation.
        label |= 0x80000000;
        return ComposeUtils2.performCall(null, null, 0L, this);
    }
}
