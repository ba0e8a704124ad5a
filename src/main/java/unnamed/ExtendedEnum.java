/*
 * Concrete EnumEntry that passes its name, index and value straight to its parent.
 */
package unnamed;

public final class ExtendedEnum extends EnumEntry {
    public ExtendedEnum(String name, int index, int value) {
        super(name, index, value);
    }
}
