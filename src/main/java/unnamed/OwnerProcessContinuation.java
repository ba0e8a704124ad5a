/*
 * Resumes Owner.process: invokeSuspend saves the result, sets the high bit of label, and calls
 * process again with this same continuation.
 */
package unnamed;

import androidx.compose.ui.node.Owner;
public final class OwnerProcessContinuation extends Continuation2 {
    byte B$0;
    int I$0;
    long J$0;
    int label;
    Object result;
    final Owner this$0;

    public OwnerProcessContinuation(Owner owner, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.process(this);
    }
}
