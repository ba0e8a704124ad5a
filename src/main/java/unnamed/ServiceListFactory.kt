/*
 * Each call builds a new ServiceList, a snapshot of the services registered at that moment.
 */
package unnamed

class ServiceListFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ServiceList()
}
