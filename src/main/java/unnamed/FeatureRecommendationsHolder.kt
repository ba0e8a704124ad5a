/*
 * Supplies a recommendations widget for a video. start records the video on the store, then
 * launches a background job that logs a request event, fetches a feature config and logs the
 * answer. If a config comes back, the job publishes a widget contract through widgetState. The job
 * then waits until the state is cleared back to null and the contract's shown deferred completes.
 * awaitLoad cancels and joins that job, then clears the state.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class FeatureRecommendationsHolder(
    private val repository: AnalyticsTracker,
    private val source: ChannelListenerSource,
    eventBus: EventBus,
) : FeatureWidgetHolder {

    override val featureName: String
        get() = "FeatureRecommendationsWidgets"

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Null means no widget is offered; start sets a contract and awaitLoad resets it.
     */
    private val state = MutableStateFlow<FeatureContract?>(null)
    override val widgetState: StateFlow<FeatureContract?> = state.asStateFlow()

    override val isDismissible: Boolean
        get() = false

    private val store = FeatureStore(eventBus)
    private var job: Job? = null

    override suspend fun start(params: RenritecDescriptionParameters) {
        val videoId = params.videoId
        val isLivestream = params.playInfo.isLivestream == true

        store.videoId = videoId
        store.isLivestream = isLivestream

        // The field keeps only the job of the most recent start.
        job = scope.launch {
            repository.trackEvent(
                eventName = "FEATURE_RECOMMEND_REQUEST-${videoId}",
            )

            val config = source.fetchFeatureConfig(videoId)

            repository.trackEvent(
                "FEATURE_RECOMMEND_ANSWER-${videoId}",
                buildJsonObject {
                    // A failed fetch still logs the answer, with status failed and every id field
                    // set to the text null.
                    put("status", if (config == null) "failed" else "success")
                    put("placement", "static")
                    put("eventName", config?.eventName ?: "null")
                    put("campaignId", config?.campaignId ?: "null")
                    put("modalId", config?.modalId ?: "null")
                },
            )

            if (config == null) return@launch

            val shown = CompletableDeferred<Boolean>()

            state.value = FeatureContract(
                eventName = config.eventName,
                campaignId = config.campaignId,
                modalId = config.modalId,
                videoId = videoId,
                initialState = FeatureState(shown = shown),
                replaceWithOnDismiss = false,
            )

            // Suspends until something clears the state, then until the shown deferred completes.
            state.first { it == null }
            shown.await()
        }
    }

    override suspend fun awaitLoad() {
        job?.cancelAndJoin()
        state.update { null }
    }
}
