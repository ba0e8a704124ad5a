package model

/**
 * Headers of a network client response.
 */
interface NetworkClientHeaders {
    /** Every header value, or null when there are no headers. */
    fun getAll(): List<String>?

    /** Calls [body] with each header name and its values. */
    fun forEach(body: (String, List<String>) -> Unit)
}
