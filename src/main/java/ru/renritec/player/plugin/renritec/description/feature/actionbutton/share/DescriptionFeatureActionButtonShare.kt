/*
 * Provides a share action that can be drawn as a text button, a vertical fullscreen icon or a
 * player panel icon, with every variant calling the same click handler. initialize builds the
 * share link off the main thread, stores the video id and link, and publishes whether the link is
 * usable; clear drops the link and sets availability back to false. Each tap bumps the optional
 * rate-us counter, sends analytics when a video id has been stored, and then passes the stored
 * link to the share router.
 */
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
import ru.renritec.common.navigation.routers.ShareRouter as ActionHandler
import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimplePlayerPanelButton
import ru.renritec.player.plugin.renritec.description.core.base.ui.SimpleVerticalFullscreenActionButton
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton
import shareanalytics.AnalyticsTracker
import shareanalytics.ShareEvent
import shareurl.ShareUrlFactory
import kotlin.reflect.KFunction

internal class DescriptionFeatureActionButtonShare(
    private val shareRouter: ActionHandler,
    private val shareUrlFactory: ShareUrlFactory,
    private val analyticsTracker: AnalyticsTracker,
    private val rateUsTriggers: RateUsTriggersMemoryDataSource?,
) : ActionButtonFeature {

    override val featureId: String = "ActionButtonShare"

    /**
     * Written by initialize and read by onShareClicked; analytics are sent only while this is
     * non-null.
     */
    private var videoId: String? = null
    private var shareUrl: String? = null

    /**
     * Backs enabledState and enabledStream; true only when the last link built was non-null and
     * non-blank.
     */
    private val shareAvailable = MutableStateFlow(false)
    // The row always draws it: a tap without a link shares an empty text (onShareClicked).
    override val visibleState: StateFlow<Boolean> = MutableStateFlow(true)
    val enabledState: StateFlow<Boolean> = shareAvailable.asStateFlow()
    val enabledStream: StateFlow<Boolean> = shareAvailable.asStateFlow()
    private val onClickListener: KFunction<Unit> = ::onShareClicked

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        withContext(Dispatchers.IO) {
            // Any exception from the factory becomes a null link, so initialize finishes normally
            // and availability is set to false.
            val shareUrl = runCatching {
                shareUrlFactory.create(
                    id = params.videoId,
                    secondaryId = params.pepper,
                    isShorts = params.playInfo.originType == OriginType.Shorts,
                )
            }.getOrNull()
            // Fields are written on the IO dispatcher, and the tap handler later reads them from
            // the UI.
            this@DescriptionFeatureActionButtonShare.videoId = params.videoId
            this@DescriptionFeatureActionButtonShare.shareUrl = shareUrl
            // For example, a null link or "" gives false, and a non-blank link gives true.
            shareAvailable.update { shareUrl?.isNotBlank() == true }
        }
    }

    /**
     * videoId is not reset here, so analytics after clear still carry the last id.
     */
    override suspend fun clear() {
        shareUrl = null
        shareAvailable.update { false }
    }

    // Holds nothing beyond what clear() resets.
    override suspend fun release() {}

    @Composable
    override fun ActionButton(modifier: Modifier) {
        IconTextButton(
            modifier = modifier,
            text = stringResource(id = R.string.renritec_plugin_description_action_button_share),
            icon = R.drawable.ic_share_outline_24,
            onClick = ::onShareClicked,
        )
    }

    @Composable
    fun FeatureFullscreenVerticalActionButton(modifier: Modifier) {
        SimpleVerticalFullscreenActionButton(
            modifier = modifier,
            imageResId = R.drawable.ic_share_outline_24, onClick = ::onShareClicked
        )
    }

    @Composable
    fun FeaturePlayerPanelButton(modifier: Modifier) {
        SimplePlayerPanelButton(
            modifier = modifier,
            iconResId = R.drawable.ic_share_outline_24,
            onClick = ::onShareClicked,
        )
    }

    private fun onShareClicked() {
        // Counts every tap, with or without a link, and is skipped when no trigger store was
        // supplied.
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
            // The typed ShareEvent is tracked only when the current play options are a Video with
            // a non-null content type; the player UI mode is sent as its flag.
            val playerEventsHolder = analyticsTracker.playerEventsHolder
            val video = playerEventsHolder.playOptions.value as? PlayOptions.Video
            if (video != null) {
                val contentType = video.getContentType()
                if (contentType != null) {
                    val playerFlag = playerEventsHolder.playerUiMode.value
                    analyticsTracker.eventTracker.track(ShareEvent(it, contentType, playerFlag))
                }
            }
        }
        // Runs on every tap after the analytics step; with no link, the router gets an empty
        // string.
        shareRouter.toShareUrl(shareUrl.orEmpty())
    }

}
