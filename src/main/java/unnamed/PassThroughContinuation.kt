package unnamed

/**
 * Returns [status] unchanged.
 */
suspend fun passThrough(status: ServiceResultStatus): ServiceResultStatus = status
