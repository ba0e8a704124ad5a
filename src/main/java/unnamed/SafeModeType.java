/*
 * An enum with a single constant, SAFE_MODE, whose type name is "sm".
 */
package unnamed;

public enum SafeModeType {
    SAFE_MODE("sm");

    private final String typeName;

    SafeModeType(String str) {
        this.typeName = str;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
