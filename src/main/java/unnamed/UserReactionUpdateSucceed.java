/*
 * Action recording a successful reaction update, carrying the new and previous reaction with
 * value-style equals, hashCode and toString.
 */
package unnamed;

import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo;

public final class UserReactionUpdateSucceed extends ActionHolder2 {
    public UserReactionUpdateSucceed(UserReactionToVideo newUserReaction, UserReactionToVideo prevUserReaction) {
        this.newUserReaction = newUserReaction;
        this.prevUserReaction = prevUserReaction;
    }

    public final boolean equals(Object other) {
        if (this==other) {
            return true;
        }

        if (other instanceof UserReactionUpdateSucceed) {
            UserReactionUpdateSucceed that = (UserReactionUpdateSucceed) other;
            UserReactionToVideo localNewUserReactionToVideo = that.newUserReaction;
            UserReactionToVideo thisNewUserReaction = this.newUserReaction;
            // Reactions are compared with ==, so two actions are equal only when they reference
            // the same new and previous reaction objects.
            if (thisNewUserReaction == localNewUserReactionToVideo) {
                UserReactionToVideo localPrevUserReactionToVideo = that.prevUserReaction;
                UserReactionToVideo thisPrevUserReaction = this.prevUserReaction;
                if (thisPrevUserReaction == localPrevUserReactionToVideo) {
                    return true;
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        // Computes 31 × new hash + previous hash, so hashes 10 and 3 give 313. A null reaction
        // makes this throw NullPointerException, though equals accepts nulls.
        int h = this.newUserReaction.hashCode() * 31;
        return h + this.prevUserReaction.hashCode();
    }

    public final String toString() {
        // Relies on each reaction's own toString; a null reaction prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("OnUpdateUserReactionSucceed(newUserReactionToVideo=");
        sb.append(this.newUserReaction);
        sb.append(", prevUserReactionToVideo=");
        sb.append(this.prevUserReaction);
        sb.append(")");
        return sb.toString();
    }

    public final UserReactionToVideo newUserReaction;

    public final UserReactionToVideo prevUserReaction;
}
