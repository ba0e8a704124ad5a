/*
 * Immutable holder for a user id, a child id, and an access token and refresh token for both the
 * parent and the child. All six fields are public and final. equals, hashCode and toString each
 * cover all six fields in the same order, so two instances built from equal strings compare equal
 * and hash alike. Any field may be null, and the null checks in hashCode keep a null field from
 * throwing.
 */
package unnamed;

public final class AuthInfo {
    public final String userId;
    public final String childId;
    public final String parentToken;
    public final String parentRefreshToken;
    public final String childToken;
    public final String childRefreshToken;

    /**
     * Stores each argument as given with no checks, so nulls pass straight through.
     */
    public AuthInfo(
            String userId,
            String childId,
            String parentToken,
            String parentRefreshToken,
            String childToken,
            String childRefreshToken) {
        this.userId = userId;
        this.childId = childId;
        this.parentToken = parentToken;
        this.parentRefreshToken = parentRefreshToken;
        this.childToken = childToken;
        this.childRefreshToken = childRefreshToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Also rejects null, since instanceof is false for it.
        if (!(other instanceof AuthInfo)) return false;
        AuthInfo that = (AuthInfo) other;
        if (!Objects2.areEqual(userId, that.userId)) return false;
        if (!Objects2.areEqual(childId, that.childId)) return false;
        if (!Objects2.areEqual(parentToken, that.parentToken)) return false;
        if (!Objects2.areEqual(parentRefreshToken, that.parentRefreshToken)) return false;
        if (!Objects2.areEqual(childToken, that.childToken)) return false;
        if (!Objects2.areEqual(childRefreshToken, that.childRefreshToken)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field counts as 0. With only childRefreshToken set to a string whose hash is h,
        // the earlier zeros stay zero under the multiplications and the result is h.
        int result = userId == null ? 0 : userId.hashCode();
        result = result * 31 + (childId == null ? 0 : childId.hashCode());
        result = result * 31 + (parentToken == null ? 0 : parentToken.hashCode());
        result = result * 31 + (parentRefreshToken == null ? 0 : parentRefreshToken.hashCode());
        result = result * 31 + (childToken == null ? 0 : childToken.hashCode());
        result = result * 31 + (childRefreshToken == null ? 0 : childRefreshToken.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Field labels and values are appended in declaration order, ending with a closing
        // parenthesis.
        StringBuilder builder = StringBuilders.newBuilder(
                "AuthInfo(userId=", userId, ", childId=", childId,
                ", parentToken=");
        StringBuilders.appendFields(builder,
                parentToken, ", parentRefreshToken=", parentRefreshToken, ", childToken=");
        return builder.append(childToken).append(", childRefreshToken=")
                .append(childRefreshToken).append(")").toString();
    }
}
