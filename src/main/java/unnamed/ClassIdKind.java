package unnamed;

public enum ClassIdKind implements NumberedEnum {
    NONE(0),
    INTERNAL_TO_CLASS_ID(1),
    DESC_TO_CLASS_ID(2);

    private final int value;

    /**
     * These codes stay 0 to 2 even if the constants are reordered, because getNumber never uses
     * ordinal.
     */
    ClassIdKind(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
