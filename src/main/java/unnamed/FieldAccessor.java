/*
 * Wraps a Field in a ReflectionCaller whose invoke delegates to the base. In mode 1 it also
 * requires a non-null argument array and passes the first argument to checkInstance afterwards;
 * the single-argument constructor always uses mode 0.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldAccessor extends ReflectionCaller {
    public final byte mode;

    public FieldAccessor(Field field) {
        super(field, true);
        this.mode = (byte) 0;
        field.getClass();
    }

    @Override
    public void invoke(Object[] arguments) {
        switch (mode) {
            case 1:
                arguments.getClass();
                super.invoke(arguments);
                checkInstance(ArrayUtils.firstOrNull(arguments));
                return;
            default:
                super.invoke(arguments);
                return;
        }
    }

    public FieldAccessor(Field field, boolean accessible, byte mode) {
        super(field, accessible);
        this.mode = mode;
    }
}
