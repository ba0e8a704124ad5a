package unnamed;

public abstract class EntityInsertAdapter extends twc {
    public abstract void bindStatement(ie5 statement, Object obj);

    public EntityInsertAdapter(kgb database) {
        super(database);
    }

    /**
     * The int argument is ignored; only the overload differs.
     */
    public EntityInsertAdapter(kgb database, int marker) {
        super(database);
    }

    /**
     * The statement from a() always goes back to c(), even when binding or inserting throws.
     */
    public final void insert(Object obj) {
        ie5 stmt = a();
        try {
            bindStatement(stmt, obj);
            stmt.b.executeInsert();
        } finally {
            c(stmt);
        }
    }
}
