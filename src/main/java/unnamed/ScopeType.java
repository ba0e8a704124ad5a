/*
 * Four scopes whose codes equal their ordinals, 0 through 3.
 */
package unnamed;

public enum ScopeType {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    ScopeType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
