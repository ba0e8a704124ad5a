/*
 * Observable property seeded with the given Integer; after each change it reads both values as
 * ints, so a non-Number value throws ClassCastException.
 */
package unnamed;

public final class IntegerValueListener extends kotlin.properties.ObservableProperty {
    public IntegerValueListener(Integer num, kotlin.jvm.internal.Ref.ObjectRef animationStateRef) {
        super(num);
    }

    @Override
    public final void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        property.getClass();
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
    }
}
