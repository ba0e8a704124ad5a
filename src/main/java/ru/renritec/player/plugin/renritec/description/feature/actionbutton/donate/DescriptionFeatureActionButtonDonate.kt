/*
 * Provides a donate button for the description's action-button row that opens the author's
 * donation link and reports each click to two analytics channels. initialize looks up the URL from
 * the author id on the IO dispatcher, stores it with the video and channel ids, and shows the
 * button only for a non-blank URL. clear and release drop the URL and hide the button, while a
 * later click still uses the stored ids.
 */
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
import ru.renritec.multiplatform.navigation.LinkRouter
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.util.DonateVideoUrlFactory as DonateUrlFactory
import ru.renritec.player.plugin.renritec.description.feature.widget.actionbuttons.ActionButtonFeature
import ru.renritec.uikit.main.view.button.IconTextButton

internal class DescriptionFeatureActionButtonDonate(
	private val donateVideoUrlFactory: DonateUrlFactory,
	private val linkRouter: LinkRouter,
	private val tracker: Tracker,
) : ActionButtonFeature {
	/**
	 * Starts true, so the button counts as visible until initialize or clear sets it.
	 */
	private val visibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
	private var videoId: String? = null
	private var donateUrl: String? = null
	override val featureId: String = "ActionButtonDonate"
	val key: String get() = featureId
	override val visibleState = visibleFlow.asStateFlow()
	val isDismissible = false
	val isLoading: Boolean = false
	/**
	 * The fields written here are read later by donate when the button is clicked.
	 */
	override suspend fun initialize(params: RenritecDescriptionParameters) =
		withContext(Dispatchers.IO) {
			val ownerId = params.playInfo.authorInfo?.id
			val donateUrl = donateVideoUrlFactory.getDonateVideoUrl(ownerId)
			this@DescriptionFeatureActionButtonDonate.donateUrl = donateUrl
			val ownerBanned: Boolean? = null // the play info holds no ban status
			this@DescriptionFeatureActionButtonDonate.channelId = params.playInfo.authorInfo?.id
			// Because ownerBanned is always null here, visibility depends only on the URL: for
			// example, a null or blank URL hides the button.
			visibleFlow.update {
				!donateUrl.isNullOrBlank() && ownerBanned != true
			}
			this@DescriptionFeatureActionButtonDonate.videoId = params.videoId
		}
	fun updateParams(params: RenritecDescriptionParameters) {
		return
	}

	private var channelId: Int? = null

	@Composable
	override fun ActionButton(modifier: Modifier) {
		IconTextButton(
			modifier = modifier,
			text = stringResource(R.string.donate),
			icon = R.drawable.zz_mdonate_ic_donate,
			onClick = ::donate
		)
	}
	suspend fun clearState() = clear()

	override suspend fun release() = clear()

	/**
	 * videoId and channelId are kept, so a click after clearing still sends analytics but opens no
	 * link.
	 */
	override suspend fun clear() {
		donateUrl = null
		visibleFlow.update { false }
	}
	private fun donate() {
		// Analytics run only once initialize has set videoId; when author info had no id,
		// channelId.toString() sends the text "null".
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
		// The link opens whenever a URL is stored, independent of whether videoId was set.
		donateUrl?.let { url ->
			linkRouter.toLink(url)
		}
	}
}
