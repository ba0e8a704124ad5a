/*
 * Holds a subscription's id, url and type, with equality, hashing and a readable form based on all
 * three.
 */
package unnamed;

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType;

public final class Subscription {
    public final String id;
    public final String subscriptionUrl;
    public final SubscriptionType subscriptionType;

    public Subscription(String id, String subscriptionUrl, SubscriptionType subscriptionType) {
        this.id = id;
        this.subscriptionUrl = subscriptionUrl;
        this.subscriptionType = subscriptionType;
    }

    public final SubscriptionType getSubscriptionType() {
        return this.subscriptionType;
    }

    public final String getSubscriptionUrl() {
        return this.subscriptionUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Subscription)) {
            return false;
        }
        Subscription subscriptionResponse = (Subscription) o;
        // id and url are compared with equals and must not be null. The type is compared by
        // reference, so only the same instance matches.
        return this.id.equals(subscriptionResponse.id) && this.subscriptionUrl.equals(subscriptionResponse.subscriptionUrl) && this.subscriptionType == subscriptionResponse.subscriptionType;
    }

    @Override
    public final int hashCode() {
        int i = this.id.hashCode();
        // The id's hash times 31 goes to hashWith together with 31 and the url, and the type's
        // hash is added. All three fields feed the hash, in line with equals.
        return this.subscriptionType.hashCode() + CommonUtils2.hashWith((i * 31), 31, this.subscriptionUrl);
    }

    @Override
    public final String toString() {
        // Gives Subscription(id=…, subscriptionUrl=…, subscriptionType=…), with the type written
        // through its toString.
        return StringBuilders.appendAll("Subscription(id=", this.id, ", subscriptionUrl=", this.subscriptionUrl, ", subscriptionType=").append(this.subscriptionType).append(")").toString();
    }
}
