package unnamed;

/**
 * A predicate on chars in the shape of a CharMatcher: matches decides one char, apply takes a
 * boxed Character, negate gives the matcher for all other chars.
 */
public abstract class BasePredicate {
    public abstract boolean matches(char c);

    public boolean apply(Object character) {
        return matches(((Character) character).charValue());
    }

    public BasePredicate negate() {
        // CharSetMatcher built from a matcher is its negation.
        return new CharSetMatcher(this);
    }

    /**
     * The char as a unicode escape, as the matchers' toString print it: 'a' gives "\u0061".
     */
    public static String escape(char c) {
        String hex = "0123456789ABCDEF";
        char[] out = {'\\', 'u', '0', '0', '0', '0'};
        for (int i = 0; i < 4; i++) {
            out[5 - i] = hex.charAt(c & 0xF);
            c = (char) (c >> 4);
        }
        return String.valueOf(out);
    }
}
