// Written from its callers (createRecommendationsWidgets builds it over the routers, the repository, the favourites and
// the player's events; the phone description's Koin setup lists it among the features), as the TV's
// DescriptionFeatureRecommendations loads its widget: the related videos of the open video under the phone player,
// the nested loading widget while they load. A video's tap opens it in the player, as the TV's recommendations route it.
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.MoreMenuRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.RecommendationsRepository
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.domain.VideoRecommendation
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested.DescriptionFeatureRecommendationsLoaded
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.rutubecore.manager.analytics.SourceFrom

class DescriptionFeatureRecommendationsWidgets(
    private val fullscreenAuthorRouter: AuthorRouter,
    private val playerRouter: PlayerRouter,
    private val moreMenuRouter: MoreMenuRouter,
    private val repository: RecommendationsRepository,
    private val favouritesManager: FavouritesManager,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : DescriptionPluginFeatureWidget {

    override val featureId: String = "FeatureRecommendationsWidgets"

    /** Null while loading; then the open video's related videos (empty when there are none or the request failed). */
    private val recommendations = MutableStateFlow<ImmutableList<VideoRecommendation>?>(null)
    private val isLoaded = MutableStateFlow(false)

    private val featureScope = CoroutineScope(Dispatchers.IO)
    private var featureLoadJob: Job? = null

    /** Starts the load of videoId's related videos and returns; duplicates by video id are dropped. */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        featureLoadJob = featureScope.launch {
            isLoaded.value = false
            recommendations.value = repository.getRecommendations(params.videoId).getOrNull()
                ?.distinctBy { it.videoId }?.toImmutableList()
            isLoaded.value = true
        }
    }

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        if (!isLoaded.collectAsState().value) {
            DescriptionFeatureRecommendationsLoaded.FeatureWidget(modifier, target)
            return
        }
        val videos = recommendations.collectAsState().value ?: return
        Column(modifier.fillMaxWidth()) {
            videos.forEach { video ->
                Column(Modifier.fillMaxWidth().clickable { onVideoClick(video) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(text = video.videoTitle)
                    Text(text = video.authorName)
                    Text(text = video.videoAdditionalInfo)
                }
            }
        }
    }

    /** The player is told of the click, then the video opens in it (as the TV's recommendations route a click). */
    private fun onVideoClick(video: VideoRecommendation) {
        playerEventsHolder.sendEventToPlayer(RenritecPlayerEvent.RecommendationsClicked(null, null))
        playerRouter.toPlayerScreen(args = video.playerScreenArgs, sourceFrom = SourceFrom.Player.Recommendation(false))
    }

    override suspend fun release() = clear()

    // Joins the load first, so a load in flight cannot bring back the list after it is cleared.
    override suspend fun clear() {
        featureLoadJob?.cancelAndJoin()
        recommendations.value = null
        isLoaded.value = false
    }
}
