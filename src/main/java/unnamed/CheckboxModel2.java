/*
 * Immutable value describing a checkbox: state, content type, optional helper text, enabled flag,
 * variant and change callback. The defaults-mask constructor fills in fallback values and forwards
 * to the full constructor, which does the null checks. equals, hashCode and toString all cover the
 * same six fields, so equality also depends on the callback object.
 */
package unnamed;

import java.util.Objects;

public final class CheckboxModel2 implements Model {
    public final CheckboxState state;
    public final ContentType contentType;
    public final String helperText;
    public final boolean isEnabled;
    public final CheckboxVariant variant;
    public final NoArgAction onCheckChange;

    /**
     * Each set bit in defaults replaces its argument: 1 gives the DEFAULT state, 2 the empty
     * content type, 8 enabled true, 32 a new SharedLambda callback. Helper text is always null and
     * variant always DEFAULT here. Example: defaults = 3 gives DEFAULT state and empty content but
     * keeps the passed isEnabled and callback.
     */
    public CheckboxModel2(CheckboxState state, ContentType contentType, boolean isEnabled, NoArgAction onCheckChange, int defaults) {
        this(
                ((defaults & 1) != 0 ? CheckboxState.DEFAULT : state),
                ((defaults & 2) != 0 ? EmptyContentType.INSTANCE : contentType),
                null,
                ((defaults & 8) != 0 ? true : isEnabled),
                CheckboxVariant.DEFAULT,
                ((defaults & 32) != 0 ? new SharedLambda((byte) 26) : onCheckChange)
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckboxModel2)) {
            return false;
        }
        CheckboxModel2 casted = (CheckboxModel2) other;
        // State and variant are compared by reference with !=, not with equals.
        if (this.state != casted.state) {
            return false;
        }
        if (!Objects2.areEqual(this.contentType, casted.contentType)) {
            return false;
        }
        if (!Objects2.areEqual(this.helperText, casted.helperText)) {
            return false;
        }
        if (this.isEnabled != casted.isEnabled) {
            return false;
        }
        if (this.variant != casted.variant) {
            return false;
        }
        return Objects2.areEqual(this.onCheckChange, casted.onCheckChange);
    }

    @Override
    public int hashCode() {
        CheckboxState state = this.state;
        int result = state.hashCode();
        result = result * 31 + this.contentType.hashCode();
        // helperText is the only field allowed to be null, and it hashes as 0 when null.
        String helperText = this.helperText;
        int withEnabled = HashUtils.hashWithBoolean((result * 31 + (helperText == null ? 0 : helperText.hashCode())) * 31, 31, this.isEnabled);
        int h2 = (this.variant.hashCode() + withEnabled) * 31 + this.onCheckChange.hashCode();
        return h2;
    }

    @Override 
    public String toString() {
        StringBuilder builder = new StringBuilder("KubCheckboxModel(state=");
        builder.append(this.state);
        builder.append(", contentType=");
        builder.append(this.contentType);
        builder.append(", helperText=");
        // The helper is given the isEnabled and variant labels, and no separate append writes
        // them, so only the variant value is appended next.
        FloatHasher.appendFields(this.helperText, ", isEnabled=", ", variant=", builder, this.isEnabled);
        builder.append(this.variant);
        builder.append(", onCheckChange=");
        builder.append(this.onCheckChange);
        builder.append(")");
        return builder.toString();
    }

    /**
     * All fields except helperText are null-checked, so helperText is the only optional one.
     */
    public CheckboxModel2(CheckboxState state, ContentType contentType, String helperText, boolean isEnabled, CheckboxVariant variant, NoArgAction onCheckChange) {
        Objects.requireNonNull(state);
        Objects.requireNonNull(contentType);
        Objects.requireNonNull(variant);
        Objects.requireNonNull(onCheckChange);
        this.state = state;
        this.contentType = contentType;
        this.helperText = helperText;
        this.isEnabled = isEnabled;
        this.variant = variant;
        this.onCheckChange = onCheckChange;
    }
}
