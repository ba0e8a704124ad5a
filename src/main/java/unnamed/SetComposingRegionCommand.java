/*
 * Text-edit command that replaces the buffer's composing region with the given span, and compares
 * equal by start and end.
 */
package unnamed;

public final class SetComposingRegionCommand implements TextEditCommand {
    public final int end;
    public final int start;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(TextEditBuffer buffer) {
        // Any existing composition is cleared first, so bounds that come out equal leave the
        // buffer with no composing region at all.
        boolean hadComposition = buffer.compositionStart != -1;
        TextStorage text = (TextStorage) buffer.text;
        if (hadComposition) {
            buffer.compositionStart = -1;
            buffer.compositionEnd = -1;
        }
        // Both bounds go through jh6.w with 0 and the text length before they are used.
        int clampedStart = jh6.w(this.start, 0, text.length());
        int clampedEnd = jh6.w(this.end, 0, text.length());
        if (clampedStart != clampedEnd) {
            // Bounds that come out reversed are swapped, so 4 and 1 yield setComposition(1, 4).
            if (clampedStart < clampedEnd) {
                buffer.setComposition(clampedStart, clampedEnd);
            } else {
                buffer.setComposition(clampedEnd, clampedStart);
            }
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    public int hashCode() {
        // Computed as 31 * start + end, so (1, 2) hashes to 33.
        return (this.start * 31) + this.end;
    }

    public String toString() {
        return "SetComposingRegionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
