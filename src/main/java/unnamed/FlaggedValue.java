/*
 * Pairs a ValueMode with a boolean that is true for any nonzero flag.
 */
package unnamed;

public final class FlaggedValue {
    public final boolean value;
    public final ValueMode other;

    public FlaggedValue(int flag, ValueMode enumVal) {
        this.value = flag != 0;
        this.other = enumVal;
    }

}
