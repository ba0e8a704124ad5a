/*
 * Wraps one recommendation item as a description feature widget, drawn as a horizontal card in the
 * description and as a menu item in landscape fullscreen. Both views collect the shared
 * moreButtonProcessing flow to show progress on the more button. They send their callbacks to the
 * same two actions: openMoreMenu builds menu arguments from the item plus this widget's position
 * and the current video id. trackClick goes to the player, records the click and may send a player
 * event. The lifecycle, params and prefetch hooks do nothing, so all data comes from the
 * constructor.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.nested

import androidx.compose.foundation.layout.F0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import headers.ResponseHeaderValueHolder
import kotlinx.coroutines.flow.StateFlow
import recommendations.RecommendationItem
import responses.WidgetResponse
import routeargs.MoreMenuArgs
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.MoreMenuRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.common.navigation.args.SourceFrom
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui.RecommendationHorizontalCard
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.ui.RecommendationLandscapeMenuItem
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils.RecommendationsTracker
import ru.renritec.player.plugin.renritec.playerevents.PlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class DescriptionFeatureRecommendation(
    private val position: Int,
    private val authorRouter: AuthorRouter,
    private val playerRouter: PlayerRouter,
    private val currentPlayerVideoId: String,
    private val moreMenuRouter: MoreMenuRouter,
    private val recommendation: RecommendationItem,
    private val moreButtonProcessing: StateFlow<Boolean>,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val recommendationsTracker: RecommendationsTracker,
    private val responseHeaderValueHolder: ResponseHeaderValueHolder,
) : NestedRecommendationFeature, DescriptionPluginFeatureWidget {

    override val widgetName: String = "FeatureNestedRecommendationWidget"
    /**
     * The title is part of the id, so for a title "News" the id is
     * "FeatureNestedRecommendationWidget_News", and items with equal titles share an id.
     */
    override val featureId: String = "${widgetName}_${recommendation.title}"
    override fun isDismissible(): Boolean = false

    override fun isAvailable(): Boolean = true

    override fun isCompact(): Boolean = false

    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        target: DescriptionPluginFeatureWidget.Target
    ) {
        // collectAsState keeps the more button's processing flag in step with the flow and
        // recomposes the card on each emission.
        val isOpenMoreMenuProcessing by moreButtonProcessing
            .collectAsState()

        // Both the delete and the main click go through trackClick; the flag only decides whether
        // the player event can still be sent when the target is not Item(0).
        RecommendationHorizontalCard(
            modifier = F0_2.i(modifier, 0.0F, 6, 1),
            data = recommendation,
            onDeleteButtonClick = { trackClick(false, target) },
            onClick = { trackClick(true, target) },
            onMoreButtonClick = { openMoreMenu() },
            moreButtonProcessing = isOpenMoreMenuProcessing,
        )
    }

    @Composable
    override fun LandscapeFullscreenMenuItem(modifier: Modifier) {
        val isOpenMoreMenuProcessing by moreButtonProcessing
            .collectAsState()

        // No target is passed here, so trackClick gets null and isTapAction is false: the click
        // sends the player event, the delete does not.
        RecommendationLandscapeMenuItem(
            modifier = modifier,
            data = recommendation,
            onDeleteButtonClick = { trackClick(false) },
            onClick = { trackClick(true) },
            onMoreButtonClick = { openMoreMenu() },
            moreButtonProcessing = isOpenMoreMenuProcessing,
        )
    }

    override suspend fun prefetch(
        paInstanceUid: String,
        stageInstanceUid: String?,
        statusInstanceUid: String?,
        isPromotionNeedToConfirm: Boolean,
        response: WidgetResponse.Data,
    ) {
        // no op
    }

    override suspend fun release() {
        // no op
    }

    override suspend fun clear() {
        // no op
    }

    override fun setParams(params: DescriptionParams) {
        // no op
    }

    override suspend fun handleEvent(event: DescriptionParams) {
        // no op
    }

    fun openMoreMenu() {
        val values = recommendation.moreMenuArgs
        // Position and playlistCurrentVideoId come from this widget; every other field is copied
        // from the item's moreMenuArgs.
        moreMenuRouter.toMoreMenuScreen(
            MoreMenuArgs(
                videoId = values.videoId,
                averageRatingCount = values.averageRatingCount,
                recommendationType = values.recommendationType,
                position = position,
                playlistCurrentVideoId = currentPlayerVideoId,
                additionalButtonRes = values.additionalButtonRes,
                additionalButtonText = values.additionalButtonText,
                campaignId = values.campaignId,
                adInstanceUid = values.adInstanceUid,
                authorId = values.authorId,
            )
        )
    }

    fun trackClick(
        isOpenVideo: Boolean,
        target: DescriptionPluginFeatureWidget.Target? = null
    ) {
        // Only a target equal to Item(0) counts as a tap; null, as passed from the landscape menu
        // item, or any other target gives false.
        val isTapAction = target == DescriptionPluginFeatureWidget.Target.Item(0)
        val sourceFrom = SourceFrom.Player.Recommendation(
            isTapAction,
        )
        // Navigation and click tracking run on every call, before the early return, whichever
        // button was pressed.
        playerRouter.toPlayerScreen(
            recommendation.playerArgs,
            sourceFrom,
        )

        recommendationsTracker.trackRecommendationClick(
            this,
            target,
        )

        // Returns when neither a tap nor an open-video click applies. For example, delete on the
        // landscape item (false, null) stops here, while delete on the card with Item(0) goes on
        // to send the event.
        if (isTapAction.not() && isOpenVideo.not()) return

        // Both values are read from headers stored for the recommendation endpoint; a missing
        // header becomes an empty string in the event.
        val playRequest = responseHeaderValueHolder.getHeaderValue(
            "api/video/recommendation",
            "X-Api-Method"
        ).orEmpty()
        val bidid = responseHeaderValueHolder.getHeaderValue(
            "api/video/recommendation",
            "X-Trace-Id"
        ).orEmpty()

        playerEventsHolder.send(
            PlayerEvent.RecommendationClick(
                playRequest,
                bidid
            )
        )
    }

    /**
     * These getters expose item data and position, and rank may be null; trackRecommendationClick
     * receives this object itself.
     */
    fun getRank(): Int? = recommendation.rankInfo.rank

    fun getTitle(): String = recommendation.title

    fun getSubtitle(): String = recommendation.subtitle

    fun getImageUrl(): String? = recommendation.imageUrl

    fun getPosition(): Int = position
}
