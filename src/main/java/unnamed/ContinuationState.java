/*
 * Holds suspend state for InterceptorChain.invokeNext: the resume label, the last result, and an
 * int and two objects saved across suspension. invokeSuspend stores the result, sets label's high
 * bit and re-enters invokeNext with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ContinuationState extends Continuation2 {
    int label;
    Object result;
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    final InterceptorChain chain;

    public ContinuationState(InterceptorChain chain, Continuation cont) {
        super(cont);
        this.chain = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;  // marker bit
        return this.chain.invokeNext(this);
    }
}
