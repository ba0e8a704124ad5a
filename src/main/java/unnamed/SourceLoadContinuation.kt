package unnamed

import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/** The seeds a ralratix URL can get, as in the built InlineSourceLoader. */
private val SEED_RANGE = 1..100

/**
 * Ralratix URLs get a random seed in place of "{seed}" and no urlParams; other sources get urlParams
 * appended.
 */
internal suspend fun InlineSourceLoader.loadResponse(sourceUrl: String, skipCache: Boolean, onFinish: (Any?) -> Unit) {
    analytics.startNewMeasure(analyticsContext)
    val isRalratix = source.objectId == "ralratix"
    val finalUrl = if (isRalratix) {
        sourceUrl.replace("{seed}", SEED_RANGE.random().toString())
    } else {
        repairApiUrl(sourceUrl, repository)
    }
    lazyLoader.fetchResource(
        finalUrl,
        forceNetwork = skipCache,
        allowCache = true
    ).onSuccess { response: RtResourceResponse ->
        handleResponse(response, onFinish)
    }.onFailure { error ->
        analytics.stopMeasure(
            analyticsContext,
            mapOf("tag" to "InlineSourceLoader", "result" to "failure", "url" to sourceUrl)
        )
        // The failure event logs the unmodified sourceUrl before onError runs.
        onError(error, onFinish)
    }
}
