/*
 * Holds an immutable name and value, and rejects a null for either through the
 * NullPointerException thrown by getClass.
 */
package unnamed;

public final class StringPair {

    public final String name;
    public final String value;

    public StringPair(String name, String value) {
        name.getClass();
        this.name = name;
        value.getClass();
        this.value = value;
    }
}
