/*
 * Immutable value holding a checkbox's state, variant and enabled flag, with value-based equality,
 * hashing and a readable string form.
 */
package unnamed;

import java.util.Objects;

public final class CheckboxModel3 implements Model {
    public final CheckboxState state;
    public final CheckboxVariant variant;
    public final boolean isEnabled;

    public CheckboxModel3(CheckboxState state, CheckboxVariant variant, boolean isEnabled) {
        // A null state or variant throws here; only isEnabled is primitive.
        Objects.requireNonNull(state);
        Objects.requireNonNull(variant);
        this.state = state;
        this.variant = variant;
        this.isEnabled = isEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxModel3)) {
            return false;
        }
        CheckboxModel3 checkboxModel3 = (CheckboxModel3) obj;
        // state and variant are compared by reference, so equal models must share the same
        // instances.
        if (this.state != checkboxModel3.state || this.variant != checkboxModel3.variant || this.isEnabled != checkboxModel3.isEnabled) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (state.hashCode()*31 + variant.hashCode())*31 + Boolean.hashCode(isEnabled).
        // For example, hashes 1 and 2 with true (1231) give 33*31+1231 = 2254.
        return Boolean.hashCode(this.isEnabled) + ((this.variant.hashCode() + (this.state.hashCode() * 31)) * 31);
    }

    public final String toString() {
        // The printed label is "CheckboxModel", not the class name.
        StringBuilder sb = new StringBuilder("CheckboxModel(state=");
        sb.append(this.state);
        sb.append(", variant=");
        sb.append(this.variant);
        sb.append(", isEnabled=");
        return StringBuilders.appendField(sb, this.isEnabled, ")");
    }
}
