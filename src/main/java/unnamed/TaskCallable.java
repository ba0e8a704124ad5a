/*
 * Callable that runs one of two tasks chosen by the kind byte, using three untyped slots. Kind 0
 * submits a DispatchRunnable4, built from a Callable and a holder, to the holder's executor and
 * returns what submit returns. Any other kind adds the results of one work-database lookup for the
 * string to the given list and returns a second lookup for the same string.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable<Object> {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskCallable(Object obj, Object obj2, Object obj3, byte b2) {
        this.kind = b2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object call() {
        // Each slot must hold the type its branch casts to, or ClassCastException follows.
        switch (this.kind) {
            case 0:
                ExecutorHolder executorHolder = (ExecutorHolder) this.first;
                Object obj = this.second;
                TypedHolder2 typedHolder2 = (TypedHolder2) this.third;
                return executorHolder.executor.submit(new DispatchRunnable4((Callable) obj, typedHolder2, (byte) 19));
            default:
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                String s = (String) this.third;
                WorkDatabase workDatabase = workProcessor.workDatabase;
                arrayList.addAll(workDatabase.v().j(s));
                return workDatabase.u().h(s);
        }
    }
}
