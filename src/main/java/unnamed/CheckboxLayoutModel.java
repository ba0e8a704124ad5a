/*
 * Immutable value model for a checkbox, carrying the state, content type, enabled flag, variant
 * and change action. It rejects null for every reference field at construction, and builds
 * equality, hashing and text from all five fields.
 */
package unnamed;

public final class CheckboxLayoutModel implements Model {

    public final CheckboxState state;
    public final CheckboxContentType contentType;
    public final boolean isEnabled;
    public final CheckboxVariant variant;
    public final NoArgAction onCheckChange;

    public CheckboxLayoutModel(CheckboxState state, CheckboxContentType contentType, boolean isEnabled, CheckboxVariant variant, NoArgAction onCheckChange) {
        // getClass() serves as a null check: a null argument throws NullPointerException before
        // any field is set.
        state.getClass();
        contentType.getClass();
        variant.getClass();
        onCheckChange.getClass();
        this.state = state;
        this.contentType = contentType;
        this.isEnabled = isEnabled;
        this.variant = variant;
        this.onCheckChange = onCheckChange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxLayoutModel)) {
            return false;
        }
        CheckboxLayoutModel checkboxLayoutModel = (CheckboxLayoutModel) obj;
        // state and variant are compared by reference; contentType and onCheckChange go through
        // Objects2.equal.
        if (this.state != checkboxLayoutModel.state || !Objects2.equal(this.contentType, checkboxLayoutModel.contentType) || this.isEnabled != checkboxLayoutModel.isEnabled || this.variant != checkboxLayoutModel.variant) {
            return false;
        }
        return Objects2.equal(this.onCheckChange, checkboxLayoutModel.onCheckChange);
    }

    @Override
    public final int hashCode() {
        // Fields are chained in declaration order with multiplier 31, with isEnabled folded in
        // through HashUtils.hashWithBoolean.
        int hashCode = this.contentType.hashCode() + (this.state.hashCode() * 31);
        return this.onCheckChange.hashCode() + ((this.variant.hashCode() + HashUtils.hashWithBoolean(hashCode * 31, 31, this.isEnabled)) * 31);
    }

    @Override
    public final String toString() {
        return "CheckboxLayoutModel(state=" + this.state + ", contentType=" + this.contentType + ", isEnabled=" + this.isEnabled + ", variant=" + this.variant + ", onCheckChange=" + this.onCheckChange + ")";
    }
}
