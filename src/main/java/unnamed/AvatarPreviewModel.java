/*
 * Immutable value holding an avatar variant, badge size, shape and selection flag, exposed through
 * the SettingsSource interface. The constructor and copy$default both reject null object fields.
 * equals, hashCode and toString cover all four fields.
 */
package unnamed;

public final class AvatarPreviewModel implements SettingsSource {
    public final AvatarVariant variant;
    public final BadgeSize size;
    public final AvatarShape shape;
    public final boolean isSelected;

    /**
     * Each getClass call throws NullPointerException on a null argument, so no instance ever holds
     * a null variant, size or shape.
     */
    public AvatarPreviewModel(AvatarVariant variant, BadgeSize size, AvatarShape shape, boolean isSelected) {
        variant.getClass();
        size.getClass();
        shape.getClass();
        this.variant = variant;
        this.size = size;
        this.shape = shape;
        this.isSelected = isSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarPreviewModel)) {
            return false;
        }
        AvatarPreviewModel avatarPreviewModel = (AvatarPreviewModel) obj;
        // The object fields are compared by reference with ==, not through equals.
        return this.variant == avatarPreviewModel.variant && this.size == avatarPreviewModel.size && this.shape == avatarPreviewModel.shape && this.isSelected == avatarPreviewModel.isSelected;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isSelected) + ((this.shape.hashCode() + ((this.size.hashCode() + (this.variant.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "AvatarPreviewModel(variant=" + this.variant + ", size=" + this.size + ", shape=" + this.shape + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * Each set bit in mask takes that field from the source instead of the argument: 1 for
     * variant, 2 for size, 4 for shape and 8 for isSelected. For mask 11 (1+2+8) only the passed
     * shape is used, while mask 0 uses every argument.
     */
    public static AvatarPreviewModel copy$default(AvatarPreviewModel avatarPreviewModel, AvatarVariant variant, BadgeSize size, AvatarShape shape, boolean isSelected, int mask) {
        if ((mask & 1) != 0) {
            variant = avatarPreviewModel.variant;
        }
        if ((mask & 2) != 0) {
            size = avatarPreviewModel.size;
        }
        if ((mask & 4) != 0) {
            shape = avatarPreviewModel.shape;
        }
        if ((mask & 8) != 0) {
            isSelected = avatarPreviewModel.isSelected;
        }
        variant.getClass();
        size.getClass();
        shape.getClass();
        return new AvatarPreviewModel(variant, size, shape, isSelected);
    }
}
