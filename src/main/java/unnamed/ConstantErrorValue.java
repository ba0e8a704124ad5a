/*
 * Constant value that stands for an error. It carries only a message, evaluates to an error type
 * built from that message, refuses to return a raw value, and prints as the message.
 */
package unnamed;

import kotlin.Unit;

public final class ConstantErrorValue extends ConstantValueBase {
    public final String message;

    public ConstantErrorValue(String str) {
        super(Unit.INSTANCE);
        this.message = str;
    }

    @Override
    public final SimpleType2 evaluate(ModuleScope scope) {
        scope.getClass();
        return ErrorTypeFactory.create(ErrorKind.ERROR_CONSTANT_VALUE, new String[]{this.message});
    }

    @Override
    public final Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
