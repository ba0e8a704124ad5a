/*
 * Runs the monitor's connection check and returns its status enum, which may be null.
 */
package unnamed

internal class StateLoadContinuation(
    private val serverAvailabilityMonitor: ServerAvailabilityMonitor,
) {
    suspend operator fun invoke() : Enum<*>? {
        val monitor = serverAvailabilityMonitor;
        val status = monitor.checkConnection();
        return status;
    }
}
