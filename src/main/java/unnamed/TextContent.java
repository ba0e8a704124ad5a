/*
 * Value holding three ColorState fields: label, hint and description. equals and hashCode use all
 * three, and toString prints them as Content(...).
 */
package unnamed;

public final class TextContent {
    public final ColorState label;
    public final ColorState hint;
    public final ColorState description;

    /**
     * Nothing is null-checked, but equals and hashCode call methods on every field, so all three
     * must be non-null.
     */
    public TextContent(ColorState label, ColorState hint, ColorState description) {
        this.label = label;
        this.hint = hint;
        this.description = description;
    }

    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof TextContent)) return false;
        TextContent tc = (TextContent)other;
        if(!this.label.equals(tc.label)) return false;
        if(!this.hint.equals(tc.hint)) return false;
        if(!this.description.equals(tc.description)) return false;
        return true;
    }

    public final int hashCode() {
        // Combines (label * 31 + hint) * 31 + description, in the same field order that equals
        // uses.
        return this.description.hashCode() + (this.hint.hashCode() + (this.label.hashCode() * 0x1F)) * 0x1F;
    }

    public final String toString() {
        return "Content(label=" + this.label + ", hint=" + this.hint + ", description=" + this.description + ")";
    }
}
