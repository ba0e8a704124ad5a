/*
 * Walks the text of a CharSource one position at a time, wrapping each step's value in a new
 * CharSource: kind 0 yields the index as a decimal string and any other kind yields the character
 * at that index, so for text "ab" kind 0 gives "0", "1" and kind 1 gives "a", "b".
 */
package unnamed;

import java.util.Iterator;

public final class CharSequenceIterator implements Iterator {

    public final byte kind;

    public final CharSource source;
    /**
     * Next index to visit; only next advances it, and for both kinds hasNext is true while it is
     * below the text length.
     */
    public int position;

    public CharSequenceIterator(CharSource source, byte kind) {
        this.kind = kind;
        this.source = source;
        position = 0;
    }

    @Override
    public final boolean hasNext() {
        CharSource tmp = source;
        boolean result;
        switch (kind) {
            default: {
                result = position < tmp.text.length();
                break;
            }
            case 0: {
                result = position < tmp.text.length();
            }
        }
        return result;
    }

    @Override
    public final Object next() {
        CharSource tmp = source;
        switch (kind) {
            default: {
                final String text = tmp.text;
                if (position < text.length()) {
                    String ch = String.valueOf(text.charAt(position++));
                    return new CharSource(ch);
                }
                // Once position reaches the length, next calls the no-such-element helper instead
                // of advancing.
                ExceptionThrower.throwNoSuchElementEmpty();
                return null;
            }
            case 0: {
                // kind 0 yields the indices instead of the characters
                final String text = tmp.text;
                if (position < text.length()) {
                    String ch = String.valueOf(position++);
                    return new CharSource(ch);
                }
                ExceptionThrower.throwNoSuchElementEmpty();
                return null;
            }
        }
    }
}
