/*
 * Holds the saved state of a suspended AdsEventTracker.addAdsMetadata call; resuming stores the
 * result, sets the top bit of label, and calls that method again with this object.
 */
package unnamed;

public final class CoroutineContinuation2 extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AdsEventTracker this$0;

    public CoroutineContinuation2(AdsEventTracker adsEventTracker, Continuation2 continuation) {
        super(continuation);
        this.this$0 = adsEventTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.addAdsMetadata(null, null, this);
    }
}
