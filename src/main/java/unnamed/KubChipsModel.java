/*
 * Immutable model for a chip with a label, selection and enabled flags, a size, a click action, an
 * optional start icon resource id and an optional counter. Equality, hashing and text cover all
 * seven fields. Only size is null-checked at construction, and startIconResId and counter are
 * handled as nullable.
 */
package unnamed;

public final class KubChipsModel implements Model {
    public final String counter;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final String label;
    public final NoArgAction onClick;
    public final ChipSize size;
    public final Integer startIconResId;

    public KubChipsModel(String label, boolean isSelected, ChipSize size, NoArgAction onClick, boolean isEnabled, Integer startIconResId, String counter) {
        size.getClass();
        this.label = label;
        this.isSelected = isSelected;
        this.size = size;
        this.onClick = onClick;
        this.isEnabled = isEnabled;
        this.startIconResId = startIconResId;
        this.counter = counter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KubChipsModel)) {
            return false;
        }
        KubChipsModel kubChipsModel = (KubChipsModel) other;
        // The booleans and size are compared directly, label and onClick with their own equals,
        // and the two nullable fields through Objects2.equal.
        return this.label.equals(kubChipsModel.label) && this.isSelected == kubChipsModel.isSelected && this.size == kubChipsModel.size && this.onClick.equals(kubChipsModel.onClick) && this.isEnabled == kubChipsModel.isEnabled && Objects2.equal(this.startIconResId, kubChipsModel.startIconResId) && Objects2.equal(this.counter, kubChipsModel.counter);
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order with multiplier 31, passing each boolean through
        // HashUtils.hashWithBoolean.
        int result = HashUtils.hashWithBoolean(this.label.hashCode() * 31, 31, this.isSelected);
        result = (this.size.hashCode() + result) * 31;
        result = HashUtils.hashWithBoolean((this.onClick.hashCode() + result) * 31, 31, this.isEnabled);
        Integer startIconResId = this.startIconResId;
        // A null value contributes 0 here, so a startIconResId of 0 and a null one add the same
        // amount.
        result = (result + (startIconResId == null ? 0 : startIconResId.hashCode())) * 31;
        String counter = this.counter;
        return result + (counter != null ? counter.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KubChipsModel(label=");
        sb.append(this.label);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", onClick=");
        sb.append(this.onClick);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(", startIconResId=");
        sb.append(this.startIconResId);
        sb.append(", counter=");
        // StringBuilders.finish receives the builder, the counter and the closing parenthesis.
        return StringBuilders.finish(sb, this.counter, ")");
    }
}
