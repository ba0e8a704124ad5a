package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Ralratix URLs get a random seed in place of "{seed}" and no urlParams; other sources get urlParams
 * appended.
 */
private suspend fun InlineSourceLoader.loadSource(sourceUrl: String, skipCache: Boolean, onFinish: (Any?) -> Unit) {
    analytics.value.startTrace(analyticsContext)
    val isRalratix = content.objectId == "ralratix"
    val finalUrl = if (isRalratix) {
        sourceUrl.replace("{seed}", SEED_RANGE.random().toString())
    } else {
        appendUrlParams(sourceUrl, urlParams)
    }
    lazyLoader.fetchResource(
        finalUrl,
        skipCache = skipCache,
        logError = true
    ).onSuccess { response: RtResourceResponse ->
        handleResponse(response, onFinish)
    }.onFailure { error ->
        analytics.value.logEvent(
            analyticsContext,
            mapOf("tag" to "InlineSourceLoader", "result" to "failure", "url" to sourceUrl)
        )
        // The failure event logs the unmodified sourceUrl before onError runs.
        onError(error, onFinish)
    }
}
