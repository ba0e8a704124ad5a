/*
 * Lookup contract whose resolve takes a Continuation; DEFAULT_SOURCE is one ValueSource built from
 * Size2D.ZERO when the interface initializes.
 */
package unnamed;

public interface Resolver {
    public static final ValueSource DEFAULT_SOURCE = Resolver.createDefaultSource();
    Object resolve(Continuation continuation);

    public static ValueSource createDefaultSource() {
        Size2D size = Size2D.ZERO;
        return new ValueSource(size);
    }
}
