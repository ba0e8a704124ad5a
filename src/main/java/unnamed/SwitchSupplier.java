/*
 * Supplies a fixed value, cast to the type chosen by its tag.
 */
package unnamed;

public final class SwitchSupplier implements ValueProvider2 {
    public final byte tag;
    public final Object value;

    public SwitchSupplier(Object value, byte tag) {
        this.tag = tag;
        this.value = value;
    }

    @Override // unnamed.ValueProvider2
    public final Object get() {
        byte tag = this.tag;
        Object value = this.value;
        // Tag 0 casts to ProvidedComponent, tag 1 to ProvidedService, and any other tag to
        // ProvidedModule. A value of the wrong type throws ClassCastException here, not at
        // construction.
        switch (tag) {
            case 0:
                return (ProvidedComponent) value;
            case 1:
                return (ProvidedService) value;
            default:
                return (ProvidedModule) value;
        }
    }
}
