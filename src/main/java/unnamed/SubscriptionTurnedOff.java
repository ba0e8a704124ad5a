/*
 * Value pair of a vendor user identifier and an end time; it is compared, hashed and printed using
 * both fields.
 */
package unnamed;

public final class SubscriptionTurnedOff {
    public final String vendorUserIdentifier;
    public final String endTime;

    public SubscriptionTurnedOff(String vendorUserIdentifier, String endTime) {
        // A null identifier throws NullPointerException here, while endTime is not checked.
        vendorUserIdentifier.getClass();
        this.vendorUserIdentifier = vendorUserIdentifier;
        this.endTime = endTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionTurnedOff)) {
            return false;
        }
        SubscriptionTurnedOff subscriptionTurnedOff = (SubscriptionTurnedOff) obj;
        return Objects2.areEqual(this.vendorUserIdentifier, subscriptionTurnedOff.vendorUserIdentifier) && this.endTime.equals(subscriptionTurnedOff.endTime);
    }

    public final int hashCode() {
        return this.endTime.hashCode() + (this.vendorUserIdentifier.hashCode() * 31);
    }

    /**
     * Produces output such as SubscriptionTurnedOff(vendorUserIdentifier=u1, endTime=t1).
     */
    public final String toString() {
        return DataClassHelpers.concat5("SubscriptionTurnedOff(vendorUserIdentifier=", this.vendorUserIdentifier, ", endTime=", this.endTime, ")");
    }
}
