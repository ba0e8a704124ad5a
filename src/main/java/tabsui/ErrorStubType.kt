package tabsui

/**
 * The error stub a tabs screen shows (written from its callers, the tabs presenter and fragment):
 * a request the server refused, a server error, or any other failure. The fragment picks the stub
 * by ordinal in this order.
 */
enum class ErrorStubType {
    BAD_REQUEST,
    SERVER_ERROR,
    UNKNOWN
}
