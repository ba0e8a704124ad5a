/*
 * Exposes the groups of one regex match as a read-only collection. Index 0 is the whole match and
 * the numbered groups follow. Iteration walks the indices 0 to size − 1 and maps each one through
 * group, which builds a MatchedGroup from the matcher's start, end and text for that index.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupCollection
        extends AbstractCollection2 {
    public final MatcherWrapper matcher;

    public MatchGroupCollection(MatcherWrapper matcher) {
        this.matcher = matcher;
    }

    @Override
    public final int getSize() {
        // Adds one for the whole match, so a pattern like (a)(b) has groupCount 2 and a size of 3.
        return this.matcher.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        // A non-null element of another type cannot be present. Null goes on to the inherited
        // check, because a group that took no part yields null during iteration.
        if (element != null && !(element instanceof MatchedGroup)) {
            return false;
        }
        return super.contains(element);
    }

    @Override
    public final boolean isEmpty() {
        // Never empty, since index 0, the whole match, always exists.
        return false;
    }

    @Override
    public final Iterator iterator() {
        IntRange range = ArrayUtils.indices(this);
        FlowSequence groups = Sequences.map(new IntProgression(range, (byte) 1), new LambdaDispatcher3(this, (byte) 23));
        return new TransformingIterator(groups);
    }

    // Returns null when the group took no part in the match
    public final MatchedGroup group(int index) {
        MatchedGroup result;
        Matcher mr = this.matcher.matcher;
        // Matcher.start and end return -1 for a group that took no part in the match, which is
        // what the negative-first test below catches.
        IntRange range = LangUtils.rangeOf(mr.start(index), mr.end(index));
        if (range.first >= 0) {
            result = new MatchedGroup(Objects.requireNonNull(mr.group(index)), range);
        } else {
            result = null;
        }

        return result;
    }
}
