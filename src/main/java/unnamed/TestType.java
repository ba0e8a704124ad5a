package unnamed;

/**
 * The probes a transport test can run; {@link #id} is the bit of the config's test mask that turns
 * the probe on. The four ping/DNS bits are those of vigo's VigoDnsResolver.TestingPoint
 * (REFERENCE 1, HOST 2, DNS 4, REFERENCE_DNS 8); the last two take the next free bits.
 */
public enum TestType {
    PING_TEST_OF_REFERENCE_HOST(1),
    PING_TEST_OF_SERVICE_HOST(2),
    DNS_TEST(4),
    REFERENCE_DNS(8),
    DNS_TEST_OF_REFERENCE_HOST(16),
    BANDWIDTH(32);

    public final int id;

    TestType(int id) {
        this.id = id;
    }
}
