/*
 * Wraps a non-null text string as Content, with equality and hash taken from the text alone.
 */
package unnamed;

public final class TextContent2 implements Content {
    public final String text;

    public TextContent2(String text) {
        // getClass throws NullPointerException on a null argument, so text is never null and
        // hashCode can call it directly.
        text.getClass();
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextContent2)) {
            return false;
        }
        TextContent2 textContent = (TextContent2) obj;
        if (!Objects2.areEqual(this.text, textContent.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return ModuleHelpers.concat("Text(text=", this.text, ")");
    }
}
