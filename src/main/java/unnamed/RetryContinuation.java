/*
 * Continuation for PagingLoader.load with three saved ints: on resume it stores the result, sets
 * the top bit of label and calls load with zeros and this continuation.
 */
package unnamed;

public final class RetryContinuation extends Continuation2 {

    int savedInt0;
    int savedInt1;
    int savedInt2;
    int label;
    Object result;
    final PagingLoader outer;
    
    public RetryContinuation(PagingLoader loader, Continuation2 continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object suspended) {
        this.result = suspended;
        this.label |= (-2147483648);
        return outer.load(0, 0, 0, this);
    }
}
