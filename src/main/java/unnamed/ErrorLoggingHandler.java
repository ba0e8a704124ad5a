/*
 * Runs a Unit coroutine whose failures are passed to the exception handling found in its own
 * context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ErrorLoggingHandler extends AbstractCoroutine<kotlin.Unit> {
        
    public ErrorLoggingHandler(CoroutineContext coroutineContext, boolean dispatchScopeEnded) {
        // true is the initParentJob argument of AbstractCoroutine, and the boolean parameter
        // becomes its active flag.
        super(coroutineContext, true, dispatchScopeEnded);
    }

    @Override
    public final boolean handleJobException(Throwable th) {
        CoroutineContext coroutineContext = this.getContext();
        {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, th);
            return true;
        } 
    }
}
