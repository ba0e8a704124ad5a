/*
 * Names the remote config key for the low-memory reporting rate.
 */
package unnamed

enum class ConfigKey(val key: String) {
    LOW_MEMORY_LOGS_RATE_REPORTING("low_memory_logs_rate_reporting"),
}
