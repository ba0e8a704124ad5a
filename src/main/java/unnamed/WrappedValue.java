/*
 * ValueParameter for an ItemName that also carries one value, which may be null.
 */
package unnamed;

public final class WrappedValue extends ValueParameter {
    public final Object value;

    public WrappedValue(ItemName itemName, Object obj) {
        super(itemName);
        this.value = obj;
    }
}
