/*
 * Immutable snapshot of a subscription's state: whether it is subscribed, its URL and type, and
 * three in-progress flags. equals, hashCode and toString each use all six fields in the order of
 * the constructor's parameters.
 */
package unnamed;

public final class SubscribableStatus {
    public final boolean isOnAllNotificationsSubscribing;
    public final boolean isSubscribe;
    public final boolean isSubscribing;
    public final boolean isUnsubscribing;
    public final String subscriptionUrl;
    public final SubscriptionType subscriptionType;

    /**
     * The parameter order differs from the field declaration order, so callers must pass
     * isSubscribe, URL, isSubscribing, isUnsubscribing, type and the all-notifications flag, in
     * that order.
     */
    public SubscribableStatus(boolean isSubscribe, String subscriptionUrl, boolean isSubscribing, boolean isUnsubscribing, SubscriptionType subscriptionType, boolean isOnAllNotificationsSubscribing) {
        this.isSubscribe = isSubscribe;
        this.subscriptionUrl = subscriptionUrl;
        this.isSubscribing = isSubscribing;
        this.isUnsubscribing = isUnsubscribing;
        this.subscriptionType = subscriptionType;
        this.isOnAllNotificationsSubscribing = isOnAllNotificationsSubscribing;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribableStatus)) {
            return false;
        }
        SubscribableStatus subscribableStatus = (SubscribableStatus) obj;
        // subscriptionType is compared by reference and the URL through Objects2.equal; a single
        // differing field makes the result false.
        if (this.isSubscribe != subscribableStatus.isSubscribe || !Objects2.equal(this.subscriptionUrl, subscribableStatus.subscriptionUrl) || this.isSubscribing != subscribableStatus.isSubscribing || this.isUnsubscribing != subscribableStatus.isUnsubscribing || this.subscriptionType != subscribableStatus.subscriptionType || this.isOnAllNotificationsSubscribing != subscribableStatus.isOnAllNotificationsSubscribing) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Boolean.hashCode(isSubscribe) times 31, which is 1231 * 31 = 38161
        // when true, then folds in the URL and both progress flags with factor 31.
        int combine = HashUtils.combine(HashUtils.combine(CommonUtils2.hashWithString(Boolean.hashCode(this.isSubscribe) * 31, 31, this.subscriptionUrl), 31, this.isSubscribing), 31, this.isUnsubscribing);
        SubscriptionType subscriptionType = this.subscriptionType;
        // A null subscriptionType adds 0, and the last flag is added without a further multiply by
        // 31.
        return Boolean.hashCode(this.isOnAllNotificationsSubscribing) + ((combine + (subscriptionType == null ? 0 : subscriptionType.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubscribableStatus(isSubscribe=");
        sb.append(this.isSubscribe);
        sb.append(", subscriptionUrl=");
        sb.append(this.subscriptionUrl);
        sb.append(", isSubscribing=");
        // The helper receives isSubscribing, then the next label, isUnsubscribing and the label
        // after it, so the output keeps the field order.
        FloatHasher.appendFields(sb, this.isSubscribing, ", isUnsubscribing=", this.isUnsubscribing, ", subscriptionType=");
        sb.append(this.subscriptionType);
        sb.append(", isOnAllNotificationsSubscribing=");
        sb.append(this.isOnAllNotificationsSubscribing);
        sb.append(")");
        return sb.toString();
    }
}
