/*
 * Immutable preview settings for a checkbox group: item type, orientation, enabled flag and error
 * flag. The constructor rejects a null type or orientation, copy builds a changed instance from a
 * bit mask, and equals, hashCode and toString all cover the same four fields, so equal models hash
 * alike.
 */
package unnamed;

public final class CheckboxGroupPreviewModel implements PreviewModel {
    public final CheckboxGroupItemType checkboxGroupItemType;
    public final PreviewOrientation orientation;
    public final boolean isEnabled;
    public final boolean showError;

    public CheckboxGroupPreviewModel(CheckboxGroupItemType checkboxGroupItemType, PreviewOrientation orientation, boolean isEnabled, boolean showError) {
        // getClass on a null argument throws NullPointerException, so both object fields are never
        // null.
        checkboxGroupItemType.getClass();
        orientation.getClass();
        this.checkboxGroupItemType = checkboxGroupItemType;
        this.orientation = orientation;
        this.isEnabled = isEnabled;
        this.showError = showError;
    }

    /**
     * Each set mask bit keeps the instance's value instead of the argument: 1 type, 2 orientation,
     * 4 isEnabled, 8 showError; mask 14, for example, takes only the type from the arguments.
     */
    public static CheckboxGroupPreviewModel copy(CheckboxGroupPreviewModel instance, CheckboxGroupItemType type, PreviewOrientation orientation, boolean isEnabled, boolean showError, int mask) {
        if ((mask & 1) != 0) type = instance.checkboxGroupItemType;
        if ((mask & 2) != 0) orientation = instance.orientation;
        if ((mask & 4) != 0) isEnabled = instance.isEnabled;
        if ((mask & 8) != 0) showError = instance.showError;
        instance.getClass();
        type.getClass();
        orientation.getClass();
        return new CheckboxGroupPreviewModel(type, orientation, isEnabled, showError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CheckboxGroupPreviewModel)) return false;
        CheckboxGroupPreviewModel other = (CheckboxGroupPreviewModel) obj;
        // Type and orientation are compared by identity, not with equals.
        if (this.checkboxGroupItemType != other.checkboxGroupItemType) return false;
        if (this.orientation != other.orientation) return false;
        if (this.isEnabled != other.isEnabled) return false;
        if (this.showError != other.showError) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds type then orientation with factor 31, mixes in isEnabled through HashUtils, then
        // adds the showError hash.
        int h = (this.orientation.hashCode() + (this.checkboxGroupItemType.hashCode() * 31)) * 31;
        h = HashUtils.hashWithBoolean(h, 31, this.isEnabled);
        return Boolean.hashCode(this.showError) + h;
    }

    @Override
    public final String toString() {
        return "CheckboxGroupPreviewModel(checkboxGroupItemType=" + this.checkboxGroupItemType + ", orientation=" + this.orientation + ", isEnabled=" + this.isEnabled + ", showError=" + this.showError + ")";
    }
}
