/*
 * Continuation that re-enters DevicePerformanceResolver.resolvePerformanceGroup when resumed,
 * keeping its progress in label and the resumed value in result.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation2 {
    int label;
    Object result;
    final DevicePerformanceResolver this$0;

    public SuspendContinuation2(DevicePerformanceResolver devicePerformanceResolver, Continuation2 continuation) {
        super(continuation);
        this.this$0 = devicePerformanceResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this call as a resumption for the resolver.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolvePerformanceGroup(this);
    }
}
