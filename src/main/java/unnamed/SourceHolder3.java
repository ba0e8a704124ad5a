/*
 * Wraps a ConcreteSource and exposes it through the more general Source type.
 */
package unnamed;

public final class SourceHolder3 {
    public final ConcreteSource source;

    public SourceHolder3(ConcreteSource source) {
        this.source = source;
    }

    public final Source getSource() {
        return this.source;
    }
}
