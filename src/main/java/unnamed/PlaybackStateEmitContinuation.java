/*
 * Suspension frame for PlaybackStateCollector.emit: its fields keep values across suspensions, and
 * on resumption it saves the result, sets label's top bit and calls emit again with a null value
 * and itself.
 */
package unnamed;

public final class PlaybackStateEmitContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PlaybackStateCollector this$0;

    public PlaybackStateEmitContinuation(PlaybackStateCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
