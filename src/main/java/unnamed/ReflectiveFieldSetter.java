/*
 * Call adapter that writes its single argument into a reflected field of a fixed target and
 * returns Unit.
 */
package unnamed;

import java.lang.reflect.Field;
import kotlin.Unit;

public final class ReflectiveFieldSetter extends MethodCallBase implements CallAdapter
{

    public final Object target;

    public ReflectiveFieldSetter(Field field, boolean z, Object obj) {
        super(field, z, false);
        field.getClass();
        target = obj;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException {
        Field field;
        objArr.getClass();
        checkArguments(objArr);
        field = (Field) member;
        // For a static field Field.set ignores target, so it may be null.
        field.set(target, ArrayUtils.single(objArr));
        return Unit.INSTANCE;
    }
}
