/*
 * Function object that sets a Builder's flag to the boolean captured at construction and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

public final class BooleanSetterFunction implements OneArgFunction {
    public final boolean value;

    public BooleanSetterFunction(boolean z) {
        this.value = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Builder builder = (Builder) obj;
        builder.setFlag(this.value);
        return Unit.INSTANCE;
    }
}
