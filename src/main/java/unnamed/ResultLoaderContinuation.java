/*
 * Holds suspended state for ResultLoader.load: the saved ints, objects and label carry its locals
 * across suspension. invokeSuspend stores the resumed result and re-enters load with this
 * continuation. A suspension marker is passed through as is, and any other value is wrapped in
 * ResultWrapper2.
 */
package unnamed;

public final class ResultLoaderContinuation extends Continuation2 {
    int savedInt0;
    int savedInt1;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    int label;
    Object result;
    final ResultLoader owner;

    public ResultLoaderContinuation(ResultLoader resultLoader, Continuation2 continuation2) {
        super(continuation2);
        this.owner = resultLoader;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        Object objA = this.owner.load(null, this);
        return objA == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objA : new ResultWrapper2(objA);
    }
}
