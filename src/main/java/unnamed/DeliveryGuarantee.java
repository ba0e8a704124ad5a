/*
 * Three delivery guarantees, each carrying the fixed number 0, 1 or 2 that getNumber() returns.
 */
package unnamed;

public enum DeliveryGuarantee implements NumberedEnum {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);
    
    private final int value;

    DeliveryGuarantee(int i) {
        this.value = i;
    }

    @Override // unnamed.NumberedEnum
    public final int getNumber() {
        return this.value;
    }
}
