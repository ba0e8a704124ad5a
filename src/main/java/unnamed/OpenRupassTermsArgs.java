/*
 * Navigation target carrying a start destination and a flag saying whether navigation comes from a
 * subscription, with value equality over both fields.
 */
package unnamed;

public final class OpenRupassTermsArgs extends NavigationTarget {
    public final ru.renritec.dranevik.api.StartDestination startDestination;
    public final boolean isFromSubscription;

    public OpenRupassTermsArgs(ru.renritec.dranevik.api.StartDestination startDestination, boolean z) {
        this.startDestination = startDestination;
        this.isFromSubscription = z;
    }

    public final ru.renritec.dranevik.api.StartDestination getStartDestination() {
        return this.startDestination;
    }

    public final boolean isFromSubscription() {
        return this.isFromSubscription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenRupassTermsArgs)) {
            return false;
        }
        OpenRupassTermsArgs openRupassTermsArgs = (OpenRupassTermsArgs) obj;
        // startDestination is compared by reference, which stays consistent with hashCode because
        // one reference always yields one hash.
        return this.startDestination == openRupassTermsArgs.startDestination && this.isFromSubscription == openRupassTermsArgs.isFromSubscription;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on startDestination, so hashing requires it to be non-null.
        int iHashCode = this.startDestination.hashCode();
        // Example: Boolean.hashCode gives 1231 for true and 1237 for false, added to the
        // destination hash times 31.
        return Boolean.hashCode(this.isFromSubscription) + (iHashCode * 31);
    }

    @Override
    public String toString() {
        return "OpenRupassTermsFragment(startDestination=" + this.startDestination + ", isFromSubscription=" + this.isFromSubscription + ")";
    }
}
