/*
 * Asks the monitor to refresh its connection state and returns the enum value it reports.
 */
package unnamed

internal class StartLoadCoroutine(private val monitor: ServerAvailabilityMonitor) {

    suspend fun run(): Enum<*> {
        return monitor.refreshConnectionState()
    }
}
