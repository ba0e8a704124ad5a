/*
 * Calls a reflected method with a fixed receiver placed in front of the caller's arguments. The
 * constructor keeps the generic parameter types after the first one. call then checks the caller's
 * arguments, prepends the receiver and invokes the method with a null instance.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MethodCallAdapter extends MethodCallBase implements cc1 {
    public final boolean bound;
    public final Object receiver;

    public MethodCallAdapter(final Method method, final boolean z, Object obj) {
        // A method with zero or one parameter gets an empty type list; otherwise qi0.o0 is given
        // the range from 1 to the parameter count.
        super(method, false, (Type[]) (method.getGenericParameterTypes().length <= 1 ? new Type[0] : qi0.o0(method.getGenericParameterTypes(), 1, method.getGenericParameterTypes().length)));
        this.bound = z;
        this.receiver = obj;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        objArr.getClass();
        // Arguments are checked before the receiver is added, so the count matches the shortened
        // type list built in the constructor.
        checkArguments(objArr);
        PathData pathData = new PathData(2);
        pathData.add(this.receiver);
        pathData.addItems(objArr);
        ArrayList arrayList = pathData.commands;
        // The instance is null; the receiver travels as the first argument instead.
        return callMethod(null, arrayList.toArray(new Object[arrayList.size()]));
    }
}
