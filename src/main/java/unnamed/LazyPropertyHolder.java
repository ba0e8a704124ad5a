/*
 * A property whose callable and getter come from one lazily built value. LazyFactory creates it
 * with LazyMode.PUBLICATION from an initializer that receives this holder. callable() and getter()
 * both return that cached value, cast to DelegatingSource2.
 */
package unnamed;

public class LazyPropertyHolder extends PropertyImplBase {
    public final LazyValue lazyRecord;

    public LazyPropertyHolder(PropertyOwner propertyOwner, String name, Object value, PropertyDelegate constructor) {
        super(propertyOwner, name, value, constructor);
        SubstitutingDescriptor initializer = new SubstitutingDescriptor(this, (byte) 3);
        this.lazyRecord = LazyFactory.create(LazyMode.PUBLICATION, initializer);
    }

    @Override
    public final ReflectCallable callable() {
        return (DelegatingSource2) this.lazyRecord.getValue();
    }

    @Override
    public final PropertyGetter getter() {
        return (DelegatingSource2) this.lazyRecord.getValue();
    }
}
