package unnamed

/**
 * Sync settings (written from `ServerAvailabilityMonitor`, its one caller, which reads the switch on
 * the IO dispatcher before it checks the server).
 */
interface SyncConfig {

    /**
     * Whether the server's availability is checked; when it is off the connection counts as online.
     */
    fun isAvailabilityCheckEnabled(): Boolean
}
