package model

/**
 * HTTP status of a network client response, e.g. value 404 with description "Not Found".
 */
data class NetworkStatusCode(
    val value: Int,
    val description: String,
) {
    /** True for a 2xx status. */
    val isSuccess: Boolean
        get() = value in 200..299
}
