/*
 * Push message kinds with fixed numbers 0 to 3 returned by getNumber; keep the numbers stable if
 * constants are reordered.
 */
package unnamed;

public enum PushMessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    private final int number;

    PushMessageType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
