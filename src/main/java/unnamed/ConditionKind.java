/*
 * Three condition kinds, each carrying a fixed number (0, 1 or 2) that getNumber returns from the
 * constructor argument.
 */
package unnamed;

public enum ConditionKind implements NumberedEnum {
    CONCLUSION_CONDITION(0),
    RETURNS_CONDITION(1),
    HOLDSIN_CONDITION(2);

    private final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    ConditionKind(int value) {
        this.value = value;
    }
}
