/*
 * Fills the error code into the URL template, fetches the resulting URL, and then reads report
 * details in a success branch or a failure branch.
 */
package unnamed

class ReportUrlErrorAction(
    private val urlTemplate: String,
    private val error: TrackingError,
    private val fetcher: Fetcher,
    private val index: Int,
    private val urls: List<String>,
) {
    suspend operator fun invoke() {

        // The match ignores case, so a placeholder such as [errorcode] is also filled, and every
        // occurrence in the template is replaced.
        val url = urlTemplate.replace("[ERRORCODE]", error.code(), ignoreCase = true)

        val result: Result<Unit> = fetcher.fetchUrl(url)

        // Only the report details are evaluated here; no message is emitted.
        result.onSuccess {
            val logger = fetcher.reporter.logger
            urls.size
            error.name
            logger.javaClass
        }
        // Only one of the two blocks runs, chosen by whether the fetch result holds a success or a
        // failure.
        result.onFailure { throwable ->
            val logger = fetcher.reporter.logger
            urls.size
            error.name
            throwable.toString()
            logger.javaClass
        }
    }
}
