/*
 * Holds a key-value store, a task scheduler and a device-id data source as final fields,
 * implementing SessionHolder and DependencyProvider with no methods of its own.
 */
package unnamed;

public final class DependencyHolder implements SessionHolder, DependencyProvider {
    public final KeyValueStore store;
    public final TaskScheduler scheduler;
    public final DeviceIdDataSource options;
    public DependencyHolder(KeyValueStore store, TaskScheduler scheduler, DeviceIdDataSource options) {
        this.store = store;
        this.scheduler = scheduler;
        this.options = options;
    }
}
