/*
 * Fetches url through the fetcher and checks the outcome twice. The first branch is for any result
 * that is not a ResultFailure. The second is for an exception extracted by
 * ResultWrapper3.exceptionOf. Each branch only reads the logger, the url count and the event name,
 * and the second branch also reads the error text.
 */
package unnamed

internal class UrlFetchHandler(
    private val fetcher: HttpFetcher,
    private val url: String,
    private val index: Int,
    private val urls: List<String>,
    private val event: VastTrackingEvent,
) {
    suspend operator fun invoke() {
        val result = fetcher.fetchUrl(url)
        if (result !is ResultFailure) {
            fetcher.config.logger as LogWriter
            urls.size
            event.name
        }

        val error = ResultWrapper3.exceptionOf(result)
        if (error != null) {
            fetcher.config.logger as LogWriter
            urls.size
            event.name
            error.toString()
        }
    }
}
