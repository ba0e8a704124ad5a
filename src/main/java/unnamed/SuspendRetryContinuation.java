/*
 * A continuation for PagedItemLoader.load that, on resume, stores the result, sets the top bit of
 * label and re-enters load with itself. The saved fields carry load's state across suspensions.
 */
package unnamed;

public final class SuspendRetryContinuation extends Continuation2 {
    int savedInt0;
    Object savedObject1;
    int label;
    Object result;
    final PagedItemLoader owner;
    Object savedObject0;

    public SuspendRetryContinuation(PagedItemLoader contextHolder2, Continuation2 continuation) {
        super(continuation);
        owner = contextHolder2;
    }

    @Override
    public final Object invokeSuspend(Object objObject) {
        result = objObject;
        // The sign bit is set before re-entry; the lower bits of label are left as they were.
        label |= Integer.MIN_VALUE;
        Object retry = owner.load(null, this);
        return retry;
    }
}
