/*
 * Memberless ImplementationContract exposed as one shared INSTANCE.
 */
package unnamed;

public final class NoopImplementation implements ImplementationContract {
    public static final NoopImplementation INSTANCE = new NoopImplementation();
}
