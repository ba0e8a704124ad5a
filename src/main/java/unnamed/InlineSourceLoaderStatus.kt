// The status code InlineSourceLoader records when its source has no more pages; written from its caller.
package unnamed

enum class ResponseStatus(val code: Int) {
    /** No more pages: recorded as HTTP 204 No Content. */
    FINISHED(204)
}
