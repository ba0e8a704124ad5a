package unnamed

/**
 * What `ServerAvailabilityMonitor` is as a server connection check. No file calls it through this
 * type, so it declares no members of its own.
 */
interface ServerConnectionChecker
