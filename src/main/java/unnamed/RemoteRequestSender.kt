/*
 * Resolves an analytics event by asking the feed repository for a one-off fetch with a predicate
 * built from the event and type.
 */
package unnamed

import java.util.concurrent.CancellationException

class RemoteRequestSender(
    templateRenderer: TemplateRenderer,
    val remote: FeedRepository
) : MapKeyResolver(templateRenderer) {

    override suspend fun onResolved(type: String, event: AnalyticsEvent5) {
        try {
            this.remote.fetchOnce(
                predicate = OneArgFunction(event, type, 22)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Send errors are ignored
        }
    }
}
