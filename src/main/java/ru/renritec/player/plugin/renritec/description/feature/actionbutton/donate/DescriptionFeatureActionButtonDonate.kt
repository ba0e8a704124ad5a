package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate

import analytics.Tracker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import model.VideoInfo
import router.LinkRouter
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.util.DonateUrlFactory
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton

internal class DescriptionFeatureActionButtonDonate(
	private val donateUrlFactory: DonateUrlFactory,
	private val linkRouter: LinkRouter,
	private val tracker: Tracker,
) : ActionButtonFeature {
	/**
	 * Starts true, so the button shows until initialize decides.
	 */
	private val visibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
	private var videoId: String? = null
	private var donateUrl: String? = null
	override val featureId: String = "ActionButtonDonate"
	override val key: String get() = featureId
	override val visible = visibleFlow.asStateFlow()
	override val isDismissible = false
	override val isLoading: Boolean = false
	override suspend fun initialize(params: DescriptionParams) =
		withContext(Dispatchers.IO) {
			val ownerId = params.video.author?.id
			val donateUrl = donateUrlFactory.create(ownerId)
			this@DescriptionFeatureActionButtonDonate.donateUrl = donateUrl
			val ownerBanned = params.video.ownerStatus?.isBanned
			this@DescriptionFeatureActionButtonDonate.channelId = params.video.author?.id
			// A null ban status counts as not banned; a blank or null URL always hides the button.
			visibleFlow.update {
				!donateUrl.isNullOrBlank() && ownerBanned != true
			}
			this@DescriptionFeatureActionButtonDonate.videoId = params.videoId
		}
	/**
	 * Visibility is only recomputed by initialize, never by later updates.
	 */
	override fun updateParams(params: DescriptionParams) {
		return
	}

	override suspend fun bind(
		srcIconUrl: String,
		name: String?,
		description: String?,
		isSubscribed: Boolean,
		donateParams: VideoInfo.DonateParams
	) {
		return
	}
	private var channelId: Int? = null

	@Composable
	override fun ActionButton(modifier: Modifier) {
		IconTextButton(
			modifier = modifier,
			text = stringResource(2131886663),
			iconRes = 2131231275,
			onClick = ::donate
		)
	}
	override suspend fun clearState() = clear()

	override suspend fun clear() {
		donateUrl = null
		visibleFlow.update { false }
	}
	private fun donate() {
		// Both analytics events fire only once initialize has stored a video id; a missing author
		// id is reported as the string "null".
		videoId?.let { videoId ->
			tracker.eventTracker.track(
				event = Tracker.Event(
					action = "button_click",
					type = "event",
					category = "content",
					element = "podderzhat_avtora",
					location = "video",
					path = "/video/$videoId",
					params = arrayOf(
						"content_id" to videoId,
						"channel_id" to channelId.toString(),
						"event_element_location" to "vneshnii"
					)
				)
			)

			tracker.analyticsManager.logEvent(
				type = "support_author",
				params = mapOf(
					"action" to "click",
					"user_id" to tracker.analyticsManager.userId(),
					"cid" to tracker.analyticsManager.clientId(),
					"channel_id" to channelId.toString(),
					"video_id" to videoId,
					"type" to "external",
					"location" to "video"
				)
			)
		}
		// The link opens whether or not a video id is set, but after clear there is no URL, so a
		// click does nothing.
		donateUrl?.let { url ->
			linkRouter.openUrl(url)
		}
	}
}
