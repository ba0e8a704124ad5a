/*
 * Immutable pair of text-unit indents, one for the first line and one for the rest, with value
 * equality and a readable string form.
 */
package unnamed;

public final class TextIndent {
    /**
     * DEFAULT uses zero sp for both lines.
     */
    public static final TextIndent DEFAULT = new TextIndent(androidx.compose.ui.unit.TextUnitKt.getSp(0), androidx.compose.ui.unit.TextUnitKt.getSp(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        // Equality compares the raw long values directly, so two indents are equal only when both
        // fields match bit for bit.
        return this.firstLine == textIndent.firstLine && this.restLine == textIndent.restLine;
    }

    @Override
    public final int hashCode() {
        Object types = androidx.compose.ui.unit.TextUnit.Companion;
        // The hash is firstLine's hash times 31 plus restLine's hash, so swapping the two indents
        // generally changes it.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    @Override
    public final String toString() {
        long first = this.firstLine;
        String m = TextUnitText.format(first);
        String m2 = TextUnitText.format(this.restLine);
        StringBuilder sb = new StringBuilder("TextIndent(firstLine=");
        sb.append(m);
        sb.append(", restLine=");
        sb.append(m2);
        sb.append(")");
        return sb.toString();
    }
}
