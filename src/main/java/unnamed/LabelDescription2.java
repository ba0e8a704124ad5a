/*
 * An immutable label and description pair with value-based equality and hashing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LabelDescription2 implements DescribedLabel {

    public final InputText label;
    public final String description;

    public LabelDescription2(InputText label, String description) {
        this.label = label;
        this.description = description;
    }

    @Override
    public final boolean equals(Object o) {
        // label must be non-null because its equals is called directly. description may be null
        // and is compared null-safely.
        if (this != o) {
            if (o instanceof LabelDescription2) {
                LabelDescription2 other = (LabelDescription2) o;
                if (label.equals(other.label) && Intrinsics.areEqual(description, other.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the label hash plus the description hash, with null counting as 0.
        // For example, a label hash of 2 and a null description give 62.
        int result = label.hashCode() * 31;
        String description = this.description;
        return result + (description == null ? 0 : description.hashCode());
    }

    @Override
    public final String toString() {
        return "LabelDescription(label=" + label + ", description=" + description + ")";
    }
}
