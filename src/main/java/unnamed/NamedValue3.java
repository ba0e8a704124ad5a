/*
 * Wraps a single string name as an EnumSerializers subtype.
 */
package unnamed;

public final class NamedValue3 extends EnumSerializers {

    public final String name;

    public NamedValue3(String str) {
        this.name = str;
    }

}
