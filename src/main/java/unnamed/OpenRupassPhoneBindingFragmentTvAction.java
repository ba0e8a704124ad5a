/*
 * Navigation action carrying a start destination. Equality depends only on that destination. A
 * fixed isFromSubscription value of true appears only in hashCode and toString.
 */
package unnamed;

public final class OpenRupassPhoneBindingFragmentTvAction extends NavAction {
    public final ru.renritec.dranevik.api.StartDestination startDestination;

    public OpenRupassPhoneBindingFragmentTvAction(ru.renritec.dranevik.api.StartDestination destinationId) {
        this.startDestination = destinationId;
    }

    public final ru.renritec.dranevik.api.StartDestination getStartDestination() {
        return this.startDestination;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenRupassPhoneBindingFragmentTvAction)) {
            return false;
        }
        OpenRupassPhoneBindingFragmentTvAction openRupassPhoneBindingFragmentTvAction = (OpenRupassPhoneBindingFragmentTvAction) obj;
        // Reference comparison: two actions are equal only when they hold the same destination
        // object.
        return this.startDestination == openRupassPhoneBindingFragmentTvAction.startDestination;
    }

    @Override
    public final int hashCode() {
        // Mixes the destination hash times 31 with the hash of the constant true, so the value
        // changes only with the destination.
        return Boolean.hashCode(true) + (this.startDestination.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OpenRupassPhoneBindingFragmentTV(startDestination=" + this.startDestination + ", isFromSubscription=true)";
    }
}
