package unnamed;

/**
 tri state pattern
 */
public enum TriState implements IntValueProvider {
    /**
     * Each constant carries a fixed value that getValue returns, independent of its ordinal.
     */
    TRUE(0),
    FALSE(1),
    NULL(2);

    private final int value;

    TriState(int i) {
        this.value = i;
    }

    @Override // unnamed.IntValueProvider
    public final int getValue() {
        return this.value;
    }
}
