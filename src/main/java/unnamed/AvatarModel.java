/*
 * Holds the immutable settings for an avatar: its badge variant, size, shape, selection flag and
 * optional click callback. Value equality and hashing cover all five fields, and a short
 * constructor fills defaults from a bit mask.
 */
package unnamed;

public final class AvatarModel implements Model {
    public final BadgeKind variant;
    public final BadgeSize size;
    public final AvatarShape shape;
    public final boolean selected;
    public final Callback onClick;

    /**
     * Bit 1 of i replaces the given variant with IconKind.INSTANCE, and bit 2 picks SIZE_44 over
     * SIZE_40; for example, i = 3 gives IconKind with SIZE_44, and i = 0 keeps the variant with
     * SIZE_40. Shape is always SQUARE, selection false and the callback null.
     */
    public AvatarModel(BadgeKind variant, int i) {
        this((i & 1) != 0 ? IconKind.INSTANCE : variant, (i & 2) != 0 ? BadgeSize.SIZE_44 : BadgeSize.SIZE_40, AvatarShape.SQUARE, false, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarModel)) {
            return false;
        }
        AvatarModel avatarModel = (AvatarModel) obj;
        if (!Objects2.areEqual(this.variant, avatarModel.variant) || this.size != avatarModel.size || this.shape != avatarModel.shape || this.selected != avatarModel.selected) {
            return false;
        }
        return Objects2.areEqual(this.onClick, avatarModel.onClick);
    }

    public final int hashCode() {
        // variant and size are dereferenced directly, so they must be non-null here; only onClick
        // is allowed to be null in hashCode.
        int hashCode = (this.size.hashCode() + (this.variant.hashCode() * 31)) * 31;
        int j = HashUtils.hashWithBoolean((this.shape.hashCode() + hashCode) * 31, 31, this.selected);
        Callback callback = this.onClick;
        // A null callback contributes 0, so models differing only by a missing callback still hash
        // consistently with equals.
        return j + (callback == null ? 0 : callback.hashCode());
    }

    public final String toString() {
        return "KubAvatarModel(variant=" + this.variant + ", size=" + this.size + ", shape=" + this.shape + ", isSelected=" + this.selected + ", onClick=" + this.onClick + ")";
    }

    public AvatarModel(BadgeKind badgeModel, BadgeSize size, AvatarShape shape, boolean selected, ClickCallback clickCallback) {
        this.variant = badgeModel;
        this.size = size;
        this.shape = shape;
        this.selected = selected;
        this.onClick = clickCallback;
    }
}
