/*
 * Event carrying a gallery card component model, with equality and hashing delegated entirely to
 * that model.
 */
package unnamed;

public final class OnCardComponentClick implements MediaControllerCallbackListener {
    public final KubGalleryCardComponentModel model;

    public OnCardComponentClick(KubGalleryCardComponentModel model) {
        // The model is not checked, so a null model makes equals and hashCode throw.
        this.model = model;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCardComponentClick)) {
            return false;
        }
        return this.model.equals(((OnCardComponentClick) obj).model);
    }

    public final int hashCode() {
        return this.model.hashCode();
    }

    public final String toString() {
        return "OnCardComponentClick(model=" + this.model + ")";
    }
}
