/*
 * Models the getter of a reflected property. Its name, annotations, parameters, return type,
 * equality and hash all come from getProperty(), so two getters match exactly when their
 * properties do. The Caller is built on first use by a SubstitutingDescriptor initializer that
 * holds this getter.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.List;

public abstract class PropertyGetter extends PropertyAccessor implements GetterContract {
    public final Lazy caller$delegate;

    public PropertyGetter() {
        SubstitutingDescriptor callerInitializer = new SubstitutingDescriptor(this, (byte) 2);
        // PUBLICATION mode lets several threads run the initializer at once on first access, but
        // only the first stored value is returned from then on.
        caller$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, callerInitializer);
    }

    @Override
    public final List getAnnotations() {
        return getProperty().getAnnotations();
    }

    @Override
    public final boolean equals(Object other) {
        // Any PropertyGetter subclass counts, so getters of equal properties are equal whatever
        // their concrete class. hashCode uses the same property, which keeps it consistent with
        // equals.
        if (other instanceof PropertyGetter) {
            PropertyGetter that = (PropertyGetter) other;
            if (Objects2.equal(getProperty(), that.getProperty())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Caller getCaller() {
        return (Caller) this.caller$delegate.getValue();
    }

    @Override
    public final String getName() {
        // The name wraps the property's descriptor name, so a property named size gives
        // <get-size>.
        return CommonUtils2.appendStringAndChar(new StringBuilder("<get-"), getProperty().descriptor.name, '>');
    }

    @Override
    public final List getParameters() {
        return getProperty().getParameters();
    }

    @Override
    public final TypeInfo getReturnType() {
        return getProperty().getReturnType();
    }

    @Override
    public final int hashCode() {
        return getProperty().hashCode();
    }

    @Override
    public final String toString() {
        return "getter of " + getProperty();
    }
}
