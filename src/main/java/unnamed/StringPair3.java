/*
 * An immutable pair of non-null strings with value equality, rendered as the two joined by a
 * colon.
 */
package unnamed;

public final class StringPair3 extends BaseValue {

    public final String first;

    public final String second;

    public StringPair3(String str, String str2) {
        // getClass throws on null, so both fields are never null and hashCode may call methods on
        // them directly.
        str.getClass();
        str2.getClass();
        this.first = str;
        this.second = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair3)) {
            return false;
        }
        StringPair3 stringPair3 = (StringPair3) obj;
        if (!EqualityUtils.areEqual(this.first, stringPair3.first)) {
            return false;
        }
        return EqualityUtils.areEqual(this.second, stringPair3.second);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the first hash plus the second hash, so swapping the strings
        // usually changes it.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // For example ("a", "b") gives "a:b"; the colon is a char appended between them.
        return this.first + ':' + this.second;
    }
}
