package unnamed;

public final class UserReactionUpdateSucceed extends ActionHolder2 {
    public UserReactionUpdateSucceed(Sign newUserReaction, Sign prevUserReaction) {
        this.newUserReaction = newUserReaction;
        this.prevUserReaction = prevUserReaction;
    }

    public final boolean equals(Object other) {
        if (this==other) {
            return true;
        }

        if (other instanceof UserReactionUpdateSucceed) {
            UserReactionUpdateSucceed that = (UserReactionUpdateSucceed) other;
            Sign localNewUserReactionToVideo = that.newUserReaction;
            Sign thisNewUserReaction = this.newUserReaction;
            if (thisNewUserReaction == localNewUserReactionToVideo) {
                Sign localPrevUserReactionToVideo = that.prevUserReaction;
                Sign thisPrevUserReaction = this.prevUserReaction;
                if (thisPrevUserReaction == localPrevUserReactionToVideo) {
                    return true;
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        int h = this.newUserReaction.hashCode() * 31;
        return h + this.prevUserReaction.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnUpdateUserReactionSucceed(newUserReactionToVideo=");
        sb.append(this.newUserReaction);
        sb.append(", prevUserReactionToVideo=");
        sb.append(this.prevUserReaction);
        sb.append(")");
        return sb.toString();
    }

    public final Sign newUserReaction;

    public final Sign prevUserReaction;
}
