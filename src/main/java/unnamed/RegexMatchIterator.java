/*
 * Lazily splits a text into the ranges between successive matches; the last range runs from the
 * last match's end to StringUtils.lastIndex(text). state is -1 while the next range is not yet
 * computed, 1 while nextMatch holds it and 0 once iteration is over. hasNext and next call
 * findNext only in state -1.
 */
package unnamed;

import java.util.Iterator;

public final class RegexMatchIterator implements Iterator, ReadOnlyMarker {
    public final DelimitedSequence input;
    public int searchEnd;
    public IntRange nextMatch;
    public int matchCount;
    public int searchIndex;
    public int state = -1;

    public RegexMatchIterator(DelimitedSequence input) {
        this.input = input;
        int start = 0;
        int end = input.text.length();
        this.searchIndex = Objects2.coerceIn(start, 0, end);
        this.searchEnd = this.searchIndex;
    }

    public final void findNext() {
        CharSequence text = this.input.text;
        if (this.searchIndex < 0) {
            this.state = 0;
            this.nextMatch = null;
            return;
        }
        int limit = this.input.limit;
        // With a positive limit, the call that brings matchCount to limit returns the rest as one
        // range, so "a,b,c" with limit 2 gives "a" and "b,c". A searchIndex past the text's length
        // also ends with the tail.
        if (limit > 0 && ++this.matchCount >= limit || this.searchIndex > text.length()) {
            this.nextMatch = new IntRange(this.searchEnd, StringUtils.lastIndex(text), 1);
            this.searchIndex = -1;
        } else {
            AnalyticsParam match = (AnalyticsParam) this.input.getNextMatch.invoke(text, this.searchIndex);
            if (match == null) {
                this.nextMatch = new IntRange(this.searchEnd, StringUtils.lastIndex(text), 1);
                this.searchIndex = -1;
            } else {
                int start = ((Number) match.getFirst()).intValue();
                int length = ((Number) match.getSecond()).intValue();
                this.nextMatch = Objects2.until(this.searchEnd, start);
                this.searchEnd = start + length;
                // An empty match moves the search on by one so the same position is not matched
                // again; the next range still starts at searchEnd.
                this.searchIndex = this.searchEnd + (length == 0 ? 1 : 0);
            }
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            findNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            findNext();
        }
        // Once iteration is finished, next goes to throwNoSuchElementEmpty, and the return null
        // runs only if that call returns.
        if (this.state == 0) {
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
        }
        IntRange result = this.nextMatch;
        result.getClass();
        this.nextMatch = null;
        // Resetting state to -1 makes the next hasNext or next search again from searchIndex.
        this.state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
