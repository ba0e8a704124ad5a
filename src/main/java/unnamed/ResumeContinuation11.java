/*
 * Continuation used to resume FeedRepository.fetchOnce. It stores the value it is resumed with,
 * along with a label and a saved slot. When resumed, it calls fetchOnce again with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ResumeContinuation11 extends Continuation2 {
    final FeedRepository this$0;
    int label;

    Object result;
    Object L$0;

    public ResumeContinuation11(FeedRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering fetchOnce, and passes null as the first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchOnce(null, this);
    }
}
