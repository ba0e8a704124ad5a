/*
 * An input edit that puts text into the buffer as the composing region and then places a collapsed
 * cursor relative to it; equality and hashing use the text and the cursor offset.
 */
package unnamed;

public final class SetComposingTextCommand implements TextEditCommand {
    public final FormattedText text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String str, int i) {
        this.text = new FormattedText(str);
        this.newCursorPosition = i;
    }

    @Override
    public final void applyTo(TextEditBuffer buffer) {
        int i;
        String str2 = this.text.text;
        int i2 = -1;
        int i3 = buffer.compositionStart;
        // An existing composition is replaced; with none (-1), the current selection is replaced
        // instead. Empty text sets no new composition.
        if (i3 != -1) {
            buffer.replace(i3, buffer.compositionEnd, str2);
            if (str2.length() > 0) {
                buffer.setComposition(i3, str2.length() + i3);
            }
        } else {
            int i4 = buffer.selectionStart;
            buffer.replace(i4, buffer.selectionEnd, str2);
            if (str2.length() > 0) {
                buffer.setComposition(i4, str2.length() + i4);
            }
        }
        int i5 = buffer.selectionStart;
        int i6 = buffer.selectionEnd;
        // The anchor is the collapsed selection's end; a non-collapsed selection leaves it at -1.
        if (i5 == i6) {
            i2 = i6;
        }
        int i7 = this.newCursorPosition;
        // A positive offset counts from the anchor minus one, otherwise back over the text's
        // length: with the anchor at 5 after inserting "abc", 1 gives 5 and 0 gives 2.
        if (i7 > 0) {
            i = (i2 + i7) - 1;
        } else {
            i = (i2 + i7) - str2.length();
        }
        // The cursor is clamped to 0 through the store length, so an anchor of -1 with offset 1
        // ends at 0.
        int cursor = Objects2.coerceIn(i, 0, ((TextStore) buffer.store).length());
        buffer.setSelection(cursor, cursor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SetComposingTextCommand) {
            SetComposingTextCommand setComposingTextCommand = (SetComposingTextCommand) obj;
            if (Objects2.areEqual(this.text.text, setComposingTextCommand.text.text) && this.newCursorPosition == setComposingTextCommand.newCursorPosition) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.newCursorPosition + (this.text.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingTextCommand(text='");
        sb.append(this.text.text);
        sb.append("', newCursorPosition=");
        return StringBuilders.appendIntAndClose(sb, this.newCursorPosition, ')');
    }
}
