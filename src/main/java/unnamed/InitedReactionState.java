/*
 * Immutable value pairing a user's reaction to a video with the count of positive reactions,
 * giving it value equality and a readable text form.
 */
package unnamed;

public final class InitedReactionState extends ActionHolder2 {
    public final ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo userReaction;
    public final int positiveReactionsCount;

    public InitedReactionState(ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo userReaction, int positiveReactionsCount) {
        this.userReaction = userReaction;
        this.positiveReactionsCount = positiveReactionsCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InitedReactionState) {
            InitedReactionState initedReactionState = (InitedReactionState) obj;
            // userReaction is compared by reference with ==, not with equals().
            if (this.userReaction == initedReactionState.userReaction && this.positiveReactionsCount == initedReactionState.positiveReactionsCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when userReaction is null, though equals accepts null there;
        // for example, hash 10 and count 3 give 10 * 31 + 3 = 313.
        int hashCode = this.userReaction.hashCode();
        return Integer.hashCode(this.positiveReactionsCount) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        // Labelled OnInited rather than with the class name.
        return "OnInited(userReactionToVideo=" + this.userReaction + ", positiveReactionsCount=" + this.positiveReactionsCount + ")";
    }
}
