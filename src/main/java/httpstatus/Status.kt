// HTTP statuses of a feed's sources (written from its caller, the mobile search view model, which reads DefaultTabLoaderExt.responseStatuses and Status.UNKNOWN).
package httpstatus

/**
 * The status of a source's last response: [code] is its HTTP code, null when no response came.
 */
data class ResponseStatus(val code: Int?)

/**
 * Statuses with a fixed code; [UNKNOWN] stands for a source that reported none.
 */
enum class Status(val code: Int) {
    UNKNOWN(-1),
}
