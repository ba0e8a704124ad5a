/*
 * Collects the repository data source's flow; a non-DataSourceFlow source fails the cast.
 */
package unnamed

private suspend fun DataSourceObserver.collectFlow() {
    val registry = ServiceRegistry.instance
    (ServiceFactory.CONTEXT.repository.dataSource as DataSourceFlow)
        .flow
        .collect(DataSourceCollector(this, 2))
}
