/*
 * Immutable value holding a content selector, a padding label and two float paddings, with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class ContentSpec {
    public final float iconPadding;
    public final PaddingLabel label;
    public final ContentSelector selector;
    public final float topPadding;

    public ContentSpec(ContentSelector contentSelector, PaddingLabel paddingLabel, float f, float f2) {
        this.selector = contentSelector;
        this.label = paddingLabel;
        this.topPadding = f;
        this.iconPadding = f2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentSpec) {
                ContentSpec contentSpec = (ContentSpec) obj;
                // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from
                // -0.0f, unlike the == operator.
                if (this.selector.equals(contentSpec.selector) && this.label.equals(contentSpec.label) && Float.compare(this.topPadding, contentSpec.topPadding) == 0 && Float.compare(this.iconPadding, contentSpec.iconPadding) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds the selector hash, the label's vertical padding and the top padding
        // through CommonUtils.mixHash with multiplier 31, then adds the icon padding's hash.
        return Float.hashCode(this.iconPadding) + CommonUtils.mixHash(this.topPadding, CommonUtils.mixHash(this.label.verticalPadding, this.selector.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "Content(selector=" + this.selector + ", label=" + this.label + ", topPadding=" + this.topPadding + ", iconPadding=" + this.iconPadding + ")";
    }
}
