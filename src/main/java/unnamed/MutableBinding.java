/*
 * Adds a binding getter and a two-argument set to the keyed and value provider contracts.
 */
package unnamed;

public interface MutableBinding extends KeyedProvider, ValueProvider {
    BindingCallable getBinding();

    void set(Object obj, Object obj2);
}
