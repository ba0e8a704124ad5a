/*
 * Immutable value holding a checkbox's checkmark, background and border colors, with equals,
 * hashCode and toString over all three. The fields are dereferenced directly, so a null color
 * makes equals and hashCode throw NullPointerException.
 */
package unnamed;

public final class CheckboxColors {
    public final CheckboxColorValue background;
    public final CheckboxColorValue border;
    public final CheckboxColorValue checkmark;

    public CheckboxColors(CheckboxColorValue checkmark, CheckboxColorValue background, CheckboxColorValue border) {
        this.checkmark = checkmark;
        this.background = background;
        this.border = border;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckboxColors)) {
            return false;
        }
        CheckboxColors that = (CheckboxColors) other;
        if (!this.checkmark.equals(that.checkmark)) {
            return false;
        }
        if (!this.background.equals(that.background)) {
            return false;
        }
        return this.border.equals(that.border);
    }

    @Override
    public final int hashCode() {
        int result = this.checkmark.hashCode();
        // Combines the hashes as (checkmark * 31 + background) * 31 + border, in the same order
        // that equals checks them; int overflow simply wraps.
        return (((result * 31) + this.background.hashCode()) * 31) + this.border.hashCode();
    }

    @Override
    public final String toString() {
        return "Checkbox(checkmark=" + this.checkmark + ", background=" + this.background + ", border=" + this.border + ")";
    }
}
