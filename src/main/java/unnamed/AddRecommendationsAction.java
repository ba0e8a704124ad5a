/*
 * Immutable action carrying a list of new recommendations, with value equality: two actions are
 * equal exactly when their lists are equal, and the hash code and text form are both taken from
 * that same list.
 */
package unnamed;

import java.util.List;

public final class AddRecommendationsAction extends RecommendationsAction {
    public final List recommendations;

    public AddRecommendationsAction(List recommendations) {
        this.recommendations = recommendations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type is unequal; otherwise the result rests wholly on list equality,
        // which compares elements in order.
        if (!(obj instanceof AddRecommendationsAction) || !this.recommendations.equals(((AddRecommendationsAction) obj).recommendations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.recommendations.hashCode();
    }

    @Override
    public final String toString() {
        return "AddRecommendations(newRecommendations=" + this.recommendations + ")";
    }
}
