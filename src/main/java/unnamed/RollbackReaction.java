/*
 * Immutable pair of like and dislike flags with value equality.
 */
package unnamed;

public final class RollbackReaction {

    public RollbackReaction(boolean like, boolean dislike) {
        this.like=like;
        this.dislike=dislike;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RollbackReaction)) {
            return false;
        }
        RollbackReaction that = (RollbackReaction) other;
        if (this.like != that.like) return false;
        return this.dislike == that.dislike;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. So (true, false) hashes to 1231 ×
     * 31 + 1237 = 39398, while (false, true) gives 1237 × 31 + 1231 = 39578.
     */
    public final int hashCode() {
        int result = 0;
        result = (result * 31) + Boolean.hashCode(this.like);
        result = (result * 31) + Boolean.hashCode(this.dislike);
        return result;
    }

    public final String toString() {
        return "RollbackReaction(like=" + this.like + ", dislike=" + this.dislike + ")";
    }

    public final boolean like;
    public final boolean dislike;
}
