/*
 * Matches a char either against a fixed set or by inverting another matcher, and tag picks the
 * mode in matches, negate and toString. The set constructor sorts its array so that matches can
 * binary search it.
 */
package unnamed;

import java.util.Arrays;

/**
 * Tag 0 matches any of the sorted characters in {@code target};
 * tag 1 is the negation of the matcher held in {@code target}.
 */
public class CharSetMatcher extends BasePredicate {
    public final byte tag;
    public final Object target;

    public CharSetMatcher(String chars) {
        this.tag = (byte) 0;
        char[] charArray = chars.toString().toCharArray();
        this.target = charArray;
        // Sorting the same array already stored in target keeps target sorted, which binarySearch
        // requires; for example "cab" is held as a, b, c. Duplicates are allowed, and an empty
        // string gives a set that matches nothing.
        Arrays.sort(charArray);
    }

    public CharSetMatcher(BasePredicate charMatcher) {
        this.tag = (byte) 1;
        this.target = charMatcher;
    }

    @Override
    public final boolean apply(Object character) {
        // A non-Character argument fails with ClassCastException, and null fails with
        // NullPointerException on unboxing.
        return matches(((Character) character).charValue());
    }

    @Override
    public final boolean matches(char c) {
        if (this.tag != 1) {
            return Arrays.binarySearch((char[]) this.target, c) < 0 ? false : true;
        }
        return !((BasePredicate) this.target).matches(c);
    }

    @Override
    public BasePredicate negate() {
        if (this.tag != 1) {
            return super.negate();
        }
        // Negating a negation returns the wrapped matcher instead of adding another layer.
        return (BasePredicate) this.target;
    }

    @Override
    public final String toString() {
        if (this.tag != 1) {
            // Characters are printed in sorted order, each one escaped, so "cab" prints as
            // CharMatcher.anyOf("abc").
            StringBuilder sb = new StringBuilder("CharMatcher.anyOf(\"");
            for (char c : (char[]) this.target) {
                sb.append(BasePredicate.escape(c));
            }
            sb.append("\")");
            return sb.toString();
        }
        return this.target + ".negate()";
    }
}
