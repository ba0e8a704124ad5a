package unnamed;

public enum DeliveryGuarantee implements ValueEnum {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);
    
    private final int value;

    DeliveryGuarantee(int i) {
        this.value = i;
    }

    @Override // unnamed.ValueEnum
    public final int getValue() {
        return this.value;
    }
}
