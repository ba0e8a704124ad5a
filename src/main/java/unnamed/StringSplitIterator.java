package unnamed;
import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

import java.util.Iterator;

/**
 * Splits input lazily, on a single-char matcher in mode 0 or a fixed separator string in any other
 * mode, trimming each token with trimSet; one token is computed ahead and held until next() takes
 * it.
 */
public final class StringSplitIterator implements Iterator {

    public final byte mode;
    public final Delimiter delimiter;
    public final BasePredicate trimSet;
    public final CharSequence input;

    // 1 = token ready, 2 = not computed yet, 3 = exhausted, 4 = computing
    public int state;
    public String currentToken;
    public int nextStart;
    public int remainingLimit;

    public StringSplitIterator(Delimiter delimiter, CompiledState compiled, CharSequence input, byte mode) {
        this.mode = mode;
        this.delimiter = delimiter;
        this.state = 2;
        this.nextStart = 0;
        this.trimSet = (BasePredicate) compiled.first;
        this.remainingLimit = Integer.MAX_VALUE;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        // Re-entering while a token is being computed (state 4) is not allowed.
        Preconditions.checkState(this.state != 4);
        // Ordinal 0 means a cached token is still waiting and ordinal 2 means exhausted; any other
        // value computes the next token.
        int stateOrdinal = StringBuilders.ordinal(this.state);
        if (stateOrdinal != 0) {
            if (stateOrdinal != 2) {
                this.state = 4;
                int currentStart = this.nextStart;
                String nextToken;
                while (true) {
                    int delimiterMatchIndex = this.nextStart;
                    // A nextStart of -1 means the last token was already produced.
                    if (delimiterMatchIndex == -1) {
                        this.state = 3;
                        nextToken = null;
                        break;
                    }
                    byte splitter = this.mode;
                    Delimiter tokenizer = this.delimiter;
                    CharSequence folder = this.input;

                    // Find the position of the next delimiter, or -1 if there is none
                    search:
                    switch (splitter) {
                        case 0: {
                            CharMatcher matcher = (CharMatcher) ((TaggedHolder2) tokenizer).value;
                            int length = folder.length();
                            Preconditions.checkPositionIndex(delimiterMatchIndex, length);
                            for (; delimiterMatchIndex < length; delimiterMatchIndex++) {
                                if (matcher.matches(folder.charAt(delimiterMatchIndex))) {
                                    break search;
                                }
                            }
                            delimiterMatchIndex = -1;
                            break;
                        }
                        default: {
                            String currentLine = ((Separator) tokenizer).text;
                            int segmentClose = currentLine.length();
                            // This is the last position where the separator still fits; for input
                            // length 10 and separator ", " it is 8.
                            int wordLength = folder.length() - segmentClose;
                            candidates:
                            while (delimiterMatchIndex <= wordLength) {
                                for (int checkIndex = 0; checkIndex < segmentClose; checkIndex++) {
                                    if (folder.charAt(checkIndex + delimiterMatchIndex) != currentLine.charAt(checkIndex)) {
                                        delimiterMatchIndex++;
                                        continue candidates;
                                    }
                                }
                                break search;
                            }
                            delimiterMatchIndex = -1;
                            break;
                        }
                    }

                    int afterDelimiter;
                    if (delimiterMatchIndex == -1) {
                        // With no delimiter left, the token runs to the end of the input and is
                        // the last one.
                        delimiterMatchIndex = folder.length();
                        this.nextStart = -1;
                        afterDelimiter = -1;
                    } else {
                        switch (splitter) {
                            case 0:
                                afterDelimiter = delimiterMatchIndex + 1;
                                break;
                            default:
                                afterDelimiter = ((Separator) tokenizer).text.length() + delimiterMatchIndex;
                                break;
                        }
                        this.nextStart = afterDelimiter;
                    }

                    // The delimiter matched without advancing: step past it to avoid looping forever
                    if (afterDelimiter == currentStart) {
                        // With an empty separator, currentStart stays put while the search moves
                        // one char on, so "ab" yields "a" then "b".
                        afterDelimiter++;
                        this.nextStart = afterDelimiter;
                        if (afterDelimiter > folder.length()) {
                            this.nextStart = -1;
                        }
                        continue;
                    }

                    // Shrink both bounds past trimSet chars; a token made only of trimmed chars
                    // becomes empty rather than being skipped.
                    int currentPos = delimiterMatchIndex;
                    BasePredicate trim;
                    while (true) {
                        trim = this.trimSet;
                        if (currentStart >= currentPos || !trim.matches(folder.charAt(currentStart))) {
                            break;
                        }
                        currentStart++;
                    }
                    while (currentPos > currentStart && trim.matches(folder.charAt(currentPos - 1))) {
                        currentPos--;
                    }

                    // With only one token left under the limit, it takes the rest of the input
                    int limit = this.remainingLimit;
                    if (limit == 1) {
                        currentPos = folder.length();
                        this.nextStart = -1;
                        // Leading chars were already trimmed, so only the new end needs trimming.
                        while (currentPos > currentStart && trim.matches(folder.charAt(currentPos - 1))) {
                            currentPos--;
                        }
                    } else {
                        // remainingLimit starts at Integer.MAX_VALUE, so without a lower limit
                        // this never reaches 1.
                        this.remainingLimit = limit - 1;
                    }

                    nextToken = folder.subSequence(currentStart, currentPos).toString();
                    break;
                }

                this.currentToken = nextToken;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Back to "not computed" so the next hasNext() computes a fresh token; the cached
            // reference is dropped.
            this.state = 2;
            String tokens = this.currentToken;
            currentToken = null;
            return tokens;
        }

        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
