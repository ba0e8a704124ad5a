/*
 * Value pairing an onboarding id with a list of elements, with equality over both fields and a
 * toString that prints them. equals checks the id first and then delegates to List.equals, so
 * element order counts for standard lists.
 */
package unnamed;

import java.util.List;

public final class UserCommunicationCount {
    public final int onboardingId;
    public final List elements;

    public UserCommunicationCount(int onboardingId, List elements) {
        this.onboardingId = onboardingId;
        this.elements = elements;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserCommunicationCount)) {
            return false;
        }
        UserCommunicationCount other = (UserCommunicationCount) obj;
        if (this.onboardingId != other.onboardingId) {
            return false;
        }
        if (this.elements.equals(other.elements)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // elements is dereferenced without a null check, so a null list throws here and in equals.
        // The hash is the list's hash plus 31 times the id's hash.
        return this.elements.hashCode() + (Integer.hashCode(this.onboardingId) * 31);
    }

    @Override
    public final String toString() {
        return "UserCommunicationCount(onboardingId=" + this.onboardingId + ", elements=" + this.elements + ")";
    }
}
