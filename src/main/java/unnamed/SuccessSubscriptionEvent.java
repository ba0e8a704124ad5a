/*
 * An analytics event for a successful subscription, built from a name and an optional link. The
 * link is sent as the event_element_link parameter and is also used by equality, hashing and the
 * text form.
 */
package unnamed;

public final class SuccessSubscriptionEvent extends AnalyticsEvent2 {
    public final String name;
    public final String eventElementLink;

    public SuccessSubscriptionEvent(String str, String str2) {
        // A null link is sent as an empty string in the parameter, while the field keeps the null.
        super(
                ResultStatus.SUCCESS.getLabel(),
                null,
                EventCategories.SUBSCRIPTION,
                str,
                new EventParam[]{new EventParam("event_element_link", str2 == null ? "" : str2)},
                (byte) 19
        );
        this.name = str;
        this.eventElementLink = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessSubscriptionEvent)) {
            return false;
        }
        SuccessSubscriptionEvent successSubscriptionEvent = (SuccessSubscriptionEvent) obj;
        // Two events are equal only when both the name and the link match.
        if (!Objects2.areEqual(this.name, successSubscriptionEvent.name)) {
            return false;
        }
        return Objects2.areEqual(this.eventElementLink, successSubscriptionEvent.eventElementLink);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name hash plus the link hash, and a null link adds 0. The name
        // is dereferenced directly here.
        int iHashCode = this.name.hashCode() * 31;
        String str = this.eventElementLink;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return StringHelpers.concat(
                "SuccessSubscription(name=",
                this.name,
                ", eventElementLink=",
                this.eventElementLink,
                ")"
        );
    }
}
