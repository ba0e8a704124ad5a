/*
 * Immutable description of one checkbox-group item: its id, state, enabled flag and content type,
 * compared field by field in equals and mixed together in hashCode.
 */
package unnamed;

public final class CheckboxGroupItem {
    public final ContentType contentType;
    public final int id;
    public final boolean isEnabled;
    public final CheckboxState state;

    public CheckboxGroupItem(int id, CheckboxState state, boolean isEnabled, ContentType contentType) {
        this.id = id;
        this.state = state;
        this.isEnabled = isEnabled;
        this.contentType = contentType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckboxGroupItem)) {
            return false;
        }
        CheckboxGroupItem that = (CheckboxGroupItem) other;
        if (this.id != that.id) {
            return false;
        }
        // state is compared by reference rather than with equals.
        if (this.state != that.state) {
            return false;
        }
        if (this.isEnabled != that.isEnabled) {
            return false;
        }
        return this.contentType.equals(that.contentType);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        // The id and state hashes are folded through HashUtils.hashWithBoolean together with the
        // enabled flag, and the content type hash is then added without a final multiply.
        int mixed = HashUtils.hashWithBoolean((this.state.hashCode() + result) * 31, 31, this.isEnabled);
        return this.contentType.hashCode() + mixed;
    }

    @Override
    public final String toString() {
        return "KubCheckboxGroupItem(id=" + this.id + ", state=" + this.state + ", isEnabled=" + this.isEnabled + ", contentType=" + this.contentType + ")";
    }
}
