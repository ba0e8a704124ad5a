/*
 * Suspension frame for UrlSourceFilter.filterMatchingSources, keeping fields first and second, a
 * label and the resume result. invokeSuspend records the result, sets the top bit of label and
 * re-enters that method with this frame.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationFrame {
    Object first;
    Object second;
    int label;
    Object result;
    final UrlSourceFilter this$0;

    public ContinuationWrapper(UrlSourceFilter urlSourceFilter, ContinuationRef continuation) {
        super(continuation);
        this.this$0 = urlSourceFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.filterMatchingSources(null, this);
    }
}
