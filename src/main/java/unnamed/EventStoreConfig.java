/*
 * Immutable settings for an event store: a storage size cap, a load batch size, a timeout for
 * entering a critical section, a clean-up age for events and a per-row blob size cap. equals
 * compares all five fields and hashCode mixes them in a fixed order, so the two agree.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * 10485760 is 10 × 1024 × 1024 bytes and 81920 is 80 × 1024. The clean-up age 604800000 equals
     * 7 × 24 × 60 × 60 × 1000, and the timeout is 10000.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) o;
            if (maxStorageSizeInBytes == other.maxStorageSizeInBytes && loadBatchSize == other.loadBatchSize
                    && criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs
                    && eventCleanUpAge == other.eventCleanUpAge && maxBlobByteSizePerRow == other.maxBlobByteSizePerRow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long maxStorageSizeInBytes = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XOR of its high and low halves. The running value is
        // XORed with the next field and multiplied by 1000003, in the order storage size, batch
        // size, timeout, clean-up age, blob size. The seed 0xf4243 is 1000003 written in hex.
        int i = ((((int) (maxStorageSizeInBytes ^ maxStorageSizeInBytes >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long eventCleanUpAge = this.eventCleanUpAge;
        // The last step multiplies once more by 1000003 and then XORs in maxBlobByteSizePerRow, so
        // that field itself is never multiplied.
        return maxBlobByteSizePerRow ^ (i ^ (int) (eventCleanUpAge >>> 32 ^ eventCleanUpAge)) * 1000003;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=")
                .append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow="), maxBlobByteSizePerRow, "}");
    }
}
