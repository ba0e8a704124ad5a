/*
 * When invoked with a StatementBinder, binds the name and the three long values as parameters 0 to
 * 3, in that order. It returns Unit and keeps no other state.
 */
package unnamed;

import kotlin.Unit;
public final class RecordWriter implements OneArgFunction {
    public final String name;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;

    public RecordWriter(String str, RecordQueries queries, long first, long second, long third) {
        this.name = str;
        this.firstValue = first;
        this.secondValue = second;
        this.thirdValue = third;
    }

    @Override
    public final Object invoke(Object obj) {
        StatementBinder binder = (StatementBinder) obj;
        binder.getClass();
        binder.bindString(0, this.name);
        binder.bindLong(1, this.firstValue);
        binder.bindLong(2, this.secondValue);
        binder.bindLong(3, this.thirdValue);
        return Unit.INSTANCE;
    }
}
