/*
 * Fetches the related showcase feed once and deserializes the body on the IO dispatcher, returning
 * null on any failure.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.showcase.data.model.RtFeedResponse

internal class RelatedFeedLoadLambda(
    private val builder: SearchResultsBuilder,
    private val relatedShowcaseUrl: String,
) {
    suspend operator fun invoke(): RtFeedResponse? =
        try {
            val response = builder.repository.fetchOnce(StringActionFunction(21, relatedShowcaseUrl))
            withContext(Dispatchers.IO) {
                BodyAsyncReader(response, BodyDeserializerForRtFeedResponse()).readAsDeserialized()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            null
        }
}
