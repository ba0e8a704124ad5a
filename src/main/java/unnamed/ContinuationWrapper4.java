/*
 * Resume handle for a syncRecommendations call. It stores the resumed value, sets the high bit of
 * resumeLabel and calls syncRecommendations again with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper4 extends Continuation2 {
    final RecommendationsSync owner;
    int resumeLabel;
    Object result;
    Object savedState;

    public ContinuationWrapper4(RecommendationsSync owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.syncRecommendations(this);
    }
}
