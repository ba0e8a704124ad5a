package unnamed;

public enum ClientErrorType implements CountProvider {
    /**
     * getValue returns these numbers, not the ordinal, so reordering constants keeps the values.
     */
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);
    
    private final int value;

    ClientErrorType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
