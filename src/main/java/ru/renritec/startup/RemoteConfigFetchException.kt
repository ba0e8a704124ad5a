package ru.renritec.startup

/**
 * Keeps the optional underlying failure as this exception's cause.
 */
internal class RemoteConfigFetchException(message: String, exception: Throwable?) :
    Exception(message, exception)

/**
 * The report of failed start-up fetches of the remote config: how many failed, the last error and
 * the network monitor's log.
 */
fun createRemoteConfigFetchException(
    failsCount: Int,
    errorMessage: String?,
    error: Throwable?,
    networkLogs: String,
): Exception = RemoteConfigFetchException(
    "Remote config fetch failed $failsCount time(s): $errorMessage\n$networkLogs",
    error,
)
