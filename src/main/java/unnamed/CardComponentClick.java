/*
 * Carries the card model a click came from, and equality, hash code and string form all defer to
 * that model.
 */
package unnamed;

public final class CardComponentClick implements ComponentMarker {
    public final KubGalleryCardComponentModel model;

    public CardComponentClick(KubGalleryCardComponentModel kubGalleryCardComponentModel) {
        this.model = kubGalleryCardComponentModel;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is always equal; otherwise the other object must be a
        // CardComponentClick whose model is equal.
        if (this != obj) {
            if (!(obj instanceof CardComponentClick) || !this.model.equals(((CardComponentClick) obj).model)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "CardComponentClick(model=" + this.model + ")";
    }
}
