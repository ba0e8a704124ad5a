/*
 * Immutable value pairing a button's container and content dimensions, compared, hashed and
 * printed by both fields.
 */
package unnamed;

/**
 * Dimension scheme of a button: its container and its content.
 */
public final class ButtonDimensionScheme {

    /**
     * Dimensions of the button container.
     */
    public final ButtonLayer container;

    /**
     * Dimensions of the button content.
     */
    public final ButtonContentSize content;

    public ButtonDimensionScheme(ButtonLayer container, ButtonContentSize content) {
        this.container = container;
        this.content = content;
    }

    /**
     * Equal when it is the same object, or another scheme whose container and content are both
     * equal; a null field throws NullPointerException here.
     */
    @Override    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ButtonDimensionScheme) {
                ButtonDimensionScheme that = (ButtonDimensionScheme) other;
                if (this.container.equals(that.container)) {
                    return this.content.equals(that.content);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the two hashes as 31 times the container hash plus the content hash, consistent
     * with equals.
     */
    @Override    public int hashCode() {
        int hash = this.container.hashCode();
        return hash * 31 + this.content.hashCode();
    }

    @Override    public String toString() {
        return "ButtonDimensionScheme(container=" + this.container + ", content=" + this.content + ")";
    }
}
