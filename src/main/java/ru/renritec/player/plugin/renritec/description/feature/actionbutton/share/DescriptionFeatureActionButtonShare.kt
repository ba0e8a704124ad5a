package ru.renritec.player.plugin.renritec.description.feature.actionbutton.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import mediaitem.MediaItemUtils
import navigation.ActionHandler
import playerfeature.ExpandedScreenFeature
import playerfeature.FullscreenVerticalFeature
import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.base.ui.FeatureIconButton
import ru.renritec.player.plugin.renritec.description.core.base.ui.FullscreenVerticalIconButton
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.PlayerActionButton
import shareanalytics.AnalyticsTracker
import shareanalytics.ShareEvent
import shareurl.ShareUrlFactory
import videosource.VideoSource
import kotlin.reflect.KFunction

/**
 * One share action shown as three buttons (description row, vertical fullscreen, player panel),
 * all calling the same click handler.
 */
internal class DescriptionFeatureActionButtonShare(
    private val shareRouter: ActionHandler,
    private val shareUrlFactory: ShareUrlFactory,
    private val analyticsTracker: AnalyticsTracker,
    private val rateUsTriggers: RateUsTriggersMemoryDataSource?,
) : ActionButtonFeature, ExpandedScreenFeature, FullscreenVerticalFeature {

    override val featureId: String = "ActionButtonShare"

    private var videoId: String? = null
    private var shareUrl: String? = null

    private val shareAvailable = MutableStateFlow(false)
    /**
     * Both flows expose the same state, so they always agree.
     */
    override val enabledState: StateFlow<Boolean> = shareAvailable.asStateFlow()
    override val enabledStream: StateFlow<Boolean> = shareAvailable.asStateFlow()
    private val onClickListener: KFunction<Unit> = ::onShareClicked

    override suspend fun prepareShare(
        videoId: String,
        title: String?,
        largeSubtitle: String?,
        isDvr: Boolean,
        request: VideoSource.Request
    ) {
        // The share link is built in initialize, nothing to prepare here.
    }

    override suspend fun initialize(params: DescriptionParams) {
        withContext(Dispatchers.IO) {
            // Any exception from the factory becomes a null URL, so a failed link only leaves the
            // button disabled and never fails initialize.
            val shareUrl = runCatching {
                shareUrlFactory.create(
                    id = params.videoId,
                    secondaryId = params.secondaryId,
                    clipNumber = params.details.clipNumber,
                    isShorts = params.details.originType == OriginType.Shorts,
                )
            }.getOrNull()
            // The id is stored even when building the URL failed, so analytics can still name the
            // video on a click.
            this@DescriptionFeatureActionButtonShare.videoId = params.videoId
            this@DescriptionFeatureActionButtonShare.shareUrl = shareUrl
            // Sharing is enabled only for a non-null, non-blank URL, so an empty string from the
            // factory still keeps the buttons disabled.
            shareAvailable.update { shareUrl?.isNotBlank() == true }
        }
    }

    override suspend fun clear() {
        shareUrl = null
        shareAvailable.update { false }
    }

    @Composable
    override fun ActionButton(modifier: Modifier) {
        PlayerActionButton.Content(
            modifier = modifier,
            text = stringResource(id = R.string.renritec_plugin_description_action_button_share),
            iconId = Ruk.drawable.ic_ruk_outline_share_24,
            onClick = ::onShareClicked,
        )
    }

    @Composable
    override fun FeatureFullscreenVerticalActionButton(modifier: Modifier) {
        FullscreenVerticalIconButton.Content(
            modifier = modifier,
            iconId = Ruk.drawable.ic_ruk_vertical_video_share, onClick = ::onShareClicked
        )
    }

    @Composable
    override fun FeaturePlayerPanelButton(modifier: Modifier) {
        FeatureIconButton.Content(
            modifier = modifier,
            iconId = Ruk.drawable.ic_ruk_outline_share_24,
            onClick = ::onShareClicked,
        )
    }

    private fun onShareClicked() {
        // The rate-us counter grows on every click, even before initialize; with no data source
        // nothing is counted.
        rateUsTriggers?.let { it.triggerCount++ }
        videoId?.let {
            val analyticsManager = analyticsTracker.analyticsManager
            analyticsManager.sendEvent(
                "player_share",
                mapOf(
                    "user_id" to analyticsManager.getUserId(),
                    "cid" to analyticsManager.getCid(),
                    "video_id" to it,
                )
            )
            val playerEventsHolder = analyticsTracker.playerEventsHolder
            // The typed share event is sent only while a Video is playing and its content type
            // resolves; the plain "player_share" event needs only a video id.
            val video = playerEventsHolder.playOptions.value as? PlayOptions.Video
            if (video != null) {
                val contentType = MediaItemUtils.getContentType(video)
                if (contentType != null) {
                    val playerFlag = playerEventsHolder.playerFlag.value
                    analyticsTracker.eventTracker.track(ShareEvent(it, contentType, playerFlag))
                }
            }
        }
        // Navigation runs on every click, even without analytics, with a null URL passed on as an
        // empty string.
        shareRouter.toShareUrl(shareUrl.orEmpty())
    }

}
