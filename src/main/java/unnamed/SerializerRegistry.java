/*
 * Holds one ComposeStateFactory, created at class load from a ServiceProviderFactory with byte
 * arguments 9 and 1.
 */
package unnamed;

public abstract class SerializerRegistry {
    public static final ComposeStateFactory registry;

    static {
        ServiceProviderFactory provider = new ServiceProviderFactory((byte) 9);
        registry = new ComposeStateFactory(provider, (byte) 1);
    }
}
