package unnamed

/**
 * A probed host's availability in a measurement (HostAvailabilityResultMp): no answer counts as
 * ERROR, answers as SUCCESS; the reporter reads the ordinal (0 with the mean RTT, 1 unavailable,
 * 2 available with the mean RTT).
 */
enum class ResultStatus {
    FAIL,
    ERROR,
    SUCCESS,
}
