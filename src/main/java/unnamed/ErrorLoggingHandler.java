package unnamed;

public class ErrorLoggingHandler extends CoroutineBase {
        
    public ErrorLoggingHandler(CoroutineContext2 coroutineContext, boolean dispatchScopeEnded) {
        super(coroutineContext, dispatchScopeEnded);
    }

    @Override
    public final boolean onError(Throwable th) {
        CoroutineContext2 coroutineContext = this.coroutineContext;
        {
            CoroutineErrorHandling.handleException(coroutineContext, th);
            return true;
        } 
    }
}
