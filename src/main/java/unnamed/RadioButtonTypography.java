/*
 * Value pair of label and description text styles, both required to be non-null, with equality and
 * hash over both.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public final class RadioButtonTypography {
    public final TextStyle label;
    public final TextStyle description;

    public RadioButtonTypography(TextStyle label, TextStyle description) {
        label.getClass();
        description.getClass();
        this.label = label;
        this.description = description;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RadioButtonTypography)) return false;
        RadioButtonTypography other = (RadioButtonTypography) o;
        return this.label.equals(other.label) && this.description.equals(other.description);
    }

    @Override
    public final int hashCode() {
        // The hash is label * 31 + description, so swapping the two styles usually changes it.
        return this.description.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RadioButtonTypographyScheme(label=" + this.label + ", description=" + this.description + ")";
    }
}
