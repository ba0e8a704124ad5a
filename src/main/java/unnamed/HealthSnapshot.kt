package unnamed

/** The result of NetworkMonitor2's last health check of a network (told apart by hash code). */
data class HealthSnapshot(val networkHash: Int, val checkedAt: Long, val healthy: Boolean)
