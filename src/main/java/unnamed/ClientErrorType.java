package unnamed;

public enum ClientErrorType implements CountProvider {
    /**
     * getCount returns these numbers, not the ordinal, so reordering constants keeps the values.
     */
    NETWORK_CLIENT_ERROR_REASON_UNKNOWN(0),
    GENERIC_CLIENT_ERROR(1);
    
    private final int value;

    ClientErrorType(int i) {
        this.value = i;
    }

    @Override
    public final int getCount() {
        return this.value;
    }
}
