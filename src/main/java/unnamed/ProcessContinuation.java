/*
 * Continuation object for the suspending loadBanner of BannerHtmlFeature: the L$ and I$ fields
 * hold saved locals and label tracks the resume point. invokeSuspend stores the resumed value in
 * result, sets bit 31 of label and calls loadBanner again with this continuation.
 */
package unnamed;

public final class ProcessContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    int I$1;
    Object result;
    int label;
    final BannerHtmlFeature this$0;

    public ProcessContinuation(final BannerHtmlFeature bannerHtmlFeature, final Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = bannerHtmlFeature;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.loadBanner(
                null, null, 0, 0, this);
    }
}
