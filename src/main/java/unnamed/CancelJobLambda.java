package unnamed;

public final class CancelJobLambda extends LambdaBase implements OneArgFunction {
    final Delayed2 $this_await;

    public CancelJobLambda(Delayed2 delayed) {
        super(1);
        this.$this_await = delayed;
    }

    /**
     * The throwable is ignored, and cancel(false) runs on every call whether or not there was a
     * cause.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.$this_await.cancel(false);
        return Unit.INSTANCE;
    }
}
