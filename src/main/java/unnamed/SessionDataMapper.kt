/*
 * Casts each value to SubmenuState and emits only its submenu to the delegate.
 */
package unnamed

class SessionDataMapper(
    val delegate: FlowCollector2
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val session = (value as SubmenuState).submenu
        delegate.emit(session)
    }
}
