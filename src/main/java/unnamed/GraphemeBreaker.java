/*
 * Finds user-perceived character boundaries in a fixed String snapshot of the text, using the
 * default-locale character BreakIterator.
 */
package unnamed;

import java.text.BreakIterator;

public final class GraphemeBreaker extends ComposeHelpers2 {
    public final BreakIterator characterBreaks;

    public GraphemeBreaker(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(charSequence.toString());
        this.characterBreaks = characterInstance;
    }

    @Override
    public final int findNextIndex(int i) {
        // Returns BreakIterator.DONE (-1) when no boundary follows i.
        return this.characterBreaks.following(i);
    }

    @Override
    public final int findPreviousIndex(int i) {
        return this.characterBreaks.preceding(i);
    }
}
