/*
 * Abstract base whose subclasses provide a DataSource through getSource.
 */
package unnamed;

public abstract class DataSourceHolder {
    public abstract DataSource getSource();
}
