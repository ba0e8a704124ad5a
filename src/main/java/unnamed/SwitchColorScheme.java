/*
 * Immutable pair of a Selector and a ContentScheme, with value equality, hashing and a string
 * form.
 */
package unnamed;

public final class SwitchColorScheme {
    public final ContentScheme content;
    public final Selector selector;

    /**
     * The constructor takes the selector first, although content is declared first.
     */
    public SwitchColorScheme(Selector selector, ContentScheme content) {
        this.selector = selector;
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SwitchColorScheme) {
            SwitchColorScheme switchColorScheme = (SwitchColorScheme) obj;
            if (this.selector.equals(switchColorScheme.selector) && this.content.equals(switchColorScheme.content)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // For example, a content hash of 2 and a selector hash of 3 give 2 + 3 * 31 = 95.
        return this.content.hashCode() + (this.selector.hashCode() * 31);
    }

    public final String toString() {
        return "SwitchColorScheme(selector=" + this.selector + ", content=" + this.content + ")";
    }
}
