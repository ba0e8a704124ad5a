/*
 * Binds one captured value into a SQLite statement when invoked as a one-argument function. Kind 0
 * treats the value as a String and any other kind treats it as a Long. A null value binds SQL NULL
 * instead.
 */
package unnamed;

public final class BindParamAction implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final Object value;
    public final byte index;

    public BindParamAction(Object value, int index, byte kind) {
        this.kind = kind;
        this.value = value;
        // The index is narrowed to a byte, so it must lie in 0..127 for the stored position to
        // match the one passed in.
        this.index = (byte) index;
    }

    @Override // unnamed.nf5
    public final Object invoke(Object statement) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object value = this.value;
        int position = this.index;
        switch (kind) {
            case 0:
                String str = (String) value;
                androidx.sqlite.db.SupportSQLiteProgram bindParams = (androidx.sqlite.db.SupportSQLiteProgram) statement;
                // Bind positions in SupportSQLiteProgram start at 1 while the stored index starts
                // at 0, so index 0 binds parameter 1.
                int stringPosition = position + 1;
                if (str == null) {
                    bindParams.bindNull(stringPosition);
                } else {
                    bindParams.bindString(stringPosition, str);
                }
                return unit;
            default:
                Long l = (Long) value;
                androidx.sqlite.db.SupportSQLiteProgram bindParams2 = (androidx.sqlite.db.SupportSQLiteProgram) statement;
                int longPosition = position + 1;
                if (l == null) {
                    bindParams2.bindNull(longPosition);
                } else {
                    bindParams2.bindLong(longPosition, l);
                }
                return unit;
        }
    }
}
