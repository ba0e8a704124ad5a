/*
 * Deletes a given number of code points before and after the cursor in a TextBuffer. A high/low
 * surrogate pair counts as one code point, so pairs are never split. applyTo converts each
 * requested code-point count into a char count, clamped to the text that exists. It then removes
 * the range after the cursor and only then the range before it. Negative lengths are passed to
 * InputChecks.fail in the constructor.
 */
package unnamed;

public final class DeleteSurroundingTextInCodePointsCommand
    implements BufferCommand
{

    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextInCodePointsCommand(int lengthBeforeCursor, int lengthAfterCursor)
    {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        if(lengthBeforeCursor < 0 || lengthAfterCursor < 0)
            InputChecks.fail((new StringBuilder()).append("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were ").append(lengthBeforeCursor).append(" and ").append(lengthAfterCursor).append(" respectively.").toString());
    }

    @Override
    public final void applyTo(TextBuffer buffer)
    {
        int after = 0;
        int before = 0;
        // Count chars before the cursor, treating surrogate pairs as one code point
        for(int k = 0; k < lengthBeforeCursor; k++)
        {
            int next = before + 1;
            int end = buffer.selectionEnd;
            // Stops at the start of the text: when fewer chars remain than requested, before
            // becomes selectionEnd, covering everything before it.
            if(end <= next)
            {
                before = end;
                break;
            }
            char c = buffer.charAt(end - next - 1);
            char c1 = buffer.charAt(buffer.selectionEnd - next);
            // Example: with "a" followed by a surrogate pair and selectionEnd 3, one code point
            // reads c at index 1 (high) and c1 at index 2 (low). before becomes 2, so the whole
            // pair is deleted.
            if(Character.isHighSurrogate(c) && Character.isLowSurrogate(c1))
                before += 2;
            else
                before = next;
        }

        // Count chars after the cursor the same way
        for(int l = 0; l < lengthAfterCursor; l++)
        {
            int next = after + 1;
            TextSource text = (TextSource)buffer.text;
            // Clamps at the end of the text the same way, so after never runs past text.length().
            if(buffer.selectionStart + next >= text.length())
            {
                after = text.length() - buffer.selectionStart;
                break;
            }
            char c2 = buffer.charAt((buffer.selectionStart + next) - 1);
            char c3 = buffer.charAt(buffer.selectionStart + next);
            if(Character.isHighSurrogate(c2) && Character.isLowSurrogate(c3))
                after += 2;
            else
                after = next;
        }

        int start = buffer.selectionStart;
        // Removing the later range first leaves the offsets of the text before the cursor
        // unchanged. selectionEnd is then read again rather than reused.
        buffer.delete(start, after + start);
        int end = buffer.selectionEnd;
        buffer.delete(end - before, end);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof DeleteSurroundingTextInCodePointsCommand))
        {
            return false;
        } else
        {
            DeleteSurroundingTextInCodePointsCommand other = (DeleteSurroundingTextInCodePointsCommand)obj;
            return lengthBeforeCursor == other.lengthBeforeCursor && lengthAfterCursor == other.lengthAfterCursor;
        }
    }

    @Override
    public final int hashCode()
    {
        return 31 * lengthBeforeCursor + lengthAfterCursor;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = (new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=")).append(lengthBeforeCursor).append(", lengthAfterCursor=");
        return StringBuilders.toStringWith(stringbuilder, lengthAfterCursor, ')');
    }
}
