package unnamed;

/**
 tri state pattern
 */
public enum TriState implements NumberedEnum {
    /**
     * Each constant carries a fixed value that getNumber returns, independent of its ordinal.
     */
    TRUE(0),
    FALSE(1),
    NULL(2);

    private final int value;

    TriState(int i) {
        this.value = i;
    }

    @Override // unnamed.NumberedEnum
    public final int getNumber() {
        return this.value;
    }
}
