/*
 * Supplies the description screen's recommendations widget as a state flow that moves from null to
 * a loading widget, then to either a loaded widget or back to null. initialize first reports the
 * current video to the analytics tracker, then launches a job on an IO scope that fetches
 * recommendations, drops duplicate video ids and publishes the result. clear cancels that job,
 * waits for it to finish and resets the widget to null. The tracker instance that initialize
 * updates is the same one handed to the loaded widget.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics.RecommendationFeatureNewAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.RecommendationsRepository
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.ui.DescriptionFeatureRecommendationLoaded
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.ui.DescriptionFeatureRecommendationsLoading

class DescriptionFeatureRecommendations constructor(
    private val playerRouter: PlayerRouter,
    private val repository: RecommendationsRepository,
    analyticsManager: AnalyticsManager,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureWidgetHolder {

    /**
     * Null means there is nothing to show: before initialize, after clear, or when no
     * recommendations came back.
     */
    private val recommendations =
        MutableStateFlow<DescriptionPluginFeatureWidget?>(null)

    private val recommendationsTracker = RecommendationFeatureNewAnalyticsTracker(
        analyticsManager
    )

    override val featureId: String = "FeatureRecommendationsWidgets"

    override var isFeatureLoading: Boolean = false
        private set

    private val featureScope = CoroutineScope(Dispatchers.IO)
    /**
     * Only the most recently launched load job is kept, and clear acts on that one.
     */
    private var featureLoadJob: Job? = null

    override val widget: StateFlow<DescriptionPluginFeatureWidget?> =
        recommendations.asStateFlow()

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        // isLive is true only when isLivestream is exactly true, so a null value counts as not
        // live.
        recommendationsTracker.onCurrentVideoChanged(videoId = params.videoId, isLive = params.playInfo.isLivestream == true)
        // initialize returns as soon as the job is launched, and the widget fills in
        // asynchronously.
        featureLoadJob = featureScope.launch {
            recommendations.update {
                DescriptionFeatureRecommendationsLoading
            }
            recommendations.update {
                val videoId = params.videoId
                // A failed result becomes an empty list, so a failure and an empty answer both end
                // as null. distinctBy keeps the first entry for each videoId, so ids [a, b, a]
                // become [a, b].
                val videos = repository.getRecommendations(videoId = videoId)
                    .getOrDefault(emptyList())
                    .distinctBy { video ->
                        video.videoId
                    }
                if (videos.isNotEmpty()) {
                    DescriptionFeatureRecommendationLoaded(
                        playerRouter = playerRouter,
                        currentPlayerVideoId = videoId,
                        recommendation = videos.toImmutableList(),
                        recommendationsTracker = recommendationsTracker,
                        playerEventsHolder = playerEventsHolder,
                    )
                } else {
                    // With no videos, the loading widget is replaced by nothing rather than by an
                    // empty row.
                    null
                }
            }
        }
    }

    override suspend fun clear() {
        // Joining waits for the job to stop, so its pending update cannot overwrite the null set
        // on the next line.
        featureLoadJob?.cancelAndJoin()
        recommendations.update { null }
    }
}
