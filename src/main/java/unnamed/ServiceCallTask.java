/*
 * Runs a fixed SQL string through a driver under an integer identifier, with the row mapper
 * supplied at execution time. The driver must be a w50, because execute casts it to one. The
 * namespace and name only label the task in toString; for example, namespace "user" and name
 * "select" give "user:select".
 */
package unnamed;

public final class ServiceCallTask extends dta {
    public final int identifier;
    public final sgd driver;
    public final String namespace;
    public final String name;
    public final String sql;

    public ServiceCallTask(int identifier, String[] queryKeys, sgd driver, String namespace, String name, String sql, kotlin.jvm.functions.Function1 mapper) {
        super(mapper);
        this.identifier = identifier;
        this.driver = driver;
        this.namespace = namespace;
        this.name = name;
        this.sql = sql;
    }

    @Override // unnamed.dta
    public final hta execute(kotlin.jvm.functions.Function1 mapper) {
        return ((w50) this.driver).d(Integer.valueOf(this.identifier), this.sql, mapper, 0, null);
    }

    @Override
    public final String toString() {
        return new StringBuilder(this.namespace).append(':').append(this.name).toString();
    }
}
