/*
 * Immutable pair of two strings with no behavior.
 */
package unnamed;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
