/*
 * The getter comes from a Kotlin Lazy built in the constructor, and getGetter returns that value
 * cast to PropertyGetterImpl.
 */
package unnamed;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Свойство, геттер которого создаётся лениво при первом обращении.
 */
public final class LazyGetterProperty extends PropertyBase implements GetterOwner {

    public final Lazy lazy;

    public LazyGetterProperty(PropertyOwner propertyOwner, String propertyName, Object defaultValue, PropertyDelegate delegate) {
        super(propertyOwner, propertyName, defaultValue, delegate);
        // PUBLICATION lets several threads run the initializer at once, but only the first result
        // is kept, and every caller sees that one.
        this.lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DispatchFunction2(this, (byte) 27));
    }

    @Override
    public final PropertyGetter getGetter() {
        return (PropertyGetterImpl) this.lazy.getValue();
    }
}
