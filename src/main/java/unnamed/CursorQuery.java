/*
 * A read-only SQL statement that collects parameter binders by index and passes itself to the
 * database to run. Binding calls store deferred binder objects in bindArgs. setCallback replays
 * them in index order onto a StatementBinder, and executeMapped runs the query and maps the cursor
 * through a function the caller supplies.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class CursorQuery implements TitledHandler, SqlStatement {
    public final String sql;
    public final DatabaseConnection database;
    public final ArrayList bindArgs;

    public CursorQuery(String str, DatabaseConnection database, int i) {
        database.getClass();
        this.sql = str;
        this.database = database;
        // Slots are pre-filled with nulls because ArrayList.set fails on an index at or past the
        // size; a statement created with count 2 accepts only indexes 0 and 1.
        ArrayList arrayList = new ArrayList(i);
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(null);
        }
        this.bindArgs = arrayList;
    }

    @Override
    public final Object executeMapped(UnaryFunction function1) {
        function1.getClass();
        Cursor cursorQuery = this.database.query(this);
        Object obj;
        try {
            // The function's result is cast to ValueHolder4, and only its value field is returned.
            obj = ((ValueHolder4) (ResultHolder) function1.invoke(new CursorReader(cursorQuery))).value;
        } catch (Throwable e) {
            // closes the cursor while keeping the original failure
            CloseHelpers.closeFinally(cursorQuery, e);
            throw e;
        }
        cursorQuery.close();
        return obj;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String getTitle() {
        return this.sql;
    }

    @Override
    public final long execute() {
        // Only the query path exists; execute always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void bindString(int i, String str) {
        this.bindArgs.set(i, new BindParamAction(str, i, (byte) 0));
    }

    @Override
    public final void bindLong(int i, Long l) {
        this.bindArgs.set(i, new BindParamAction(l, i, (byte) 1));
    }

    @Override
    public final void bindBlob(byte[] bArr) {
        // The blob binder always goes into slot 3, so the statement must have been created with a
        // count above 3.
        this.bindArgs.set(3, new SwitchingFunction(bArr, (byte) 9));
    }

    @Override
    public final String toString() {
        return this.sql;
    }

    @Override
    public final void setCallback(StatementBinder binder) {
        for (UnaryFunction bindArg : (ArrayList<UnaryFunction>) this.bindArgs) {
            // A slot that was never bound is still null and fails here with a
            // NullPointerException.
            bindArg.getClass();
            bindArg.invoke(binder);
        }
    }
}
