/*
 * Wraps each RawResponse in a Response2 inside use, which closes the raw value afterwards. A
 * cached response that MapUtils.isEmptyResponse does not judge empty is thrown as an exception
 * with its code instead of being emitted.
 */
package unnamed

internal class ResourceClosingCollector(private val delegate: FlowCollector2<Response2>) : FlowCollector2<RawResponse> {
    override suspend fun emit(value: RawResponse) {
        val response = value.use { Response2(it) }
        if (response.fromCache && !MapUtils.isEmptyResponse(response.response)) {
            throw ResponseExceptionFactory.create(
                response,
                response.response.code
            )
        }
        delegate.emit(response)
    }
}
