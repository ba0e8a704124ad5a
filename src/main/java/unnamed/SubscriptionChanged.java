/*
 * Subscription event that records an author id and whether the subscription is on. Two events are
 * equal only when both fields match.
 */
package unnamed;

public final class SubscriptionChanged implements SubscriptionEvent {

    public final int authorId;

    public final boolean isSubscribed;

    public SubscriptionChanged(int authorId, boolean isSubscribed) {
        this.authorId = authorId;
        this.isSubscribed = isSubscribed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionChanged)) {
            return false;
        }

        SubscriptionChanged that = (SubscriptionChanged) other;

        if (this.authorId != that.authorId) {
            return false;
        }

        if (this.isSubscribed != that.isSubscribed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, authorId 5 with isSubscribed true gives 5·31 + 1231 = 1386, since
        // Boolean.hashCode(true) is 1231 and Boolean.hashCode(false) is 1237.
        int result = Integer.hashCode(this.authorId) * 31;

        result += Boolean.hashCode(this.isSubscribed);

        return result;
    }

    @Override
    public final String toString() {
        return "SubscriptionChanged(authorId=" + this.authorId + ", isSubscribed=" + this.isSubscribed + ')';
    }

}
