/*
 * Decides whether a video may play by fetching its description and checking, in order, request
 * failure, adult content, origin type, future publication and paid status. Each blocking case ends
 * in an error on the PlayerView, and only a video that passes every check reaches the caller's
 * noErrorAction. Adult videos go through a play-options request, and possibly a player stub,
 * before the whole check runs again with the age check skipped. Paid videos need a logged-in user
 * and a market pack request whose purchase state decides the outcome. Every request id is stored
 * so that stopHandlingError can cancel pending work.
 */
package ru.renritec.app.ui.fragment.player

import android.content.Context
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.app.utils.extensions.getDateInMillis
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByItemHashRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackByProductRequest
import ru.renritec.rutubeapi.network.request.market.RtMarketPackOfferResponse
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.rutubeapi.network.request.options.RtPlayOptionsRequest
import ru.renritec.rutubeapi.network.request.video.RtAuthorInfo
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController
import java.net.URLEncoder
import java.util.Calendar
import java.util.TimeZone

class PlayerErrorHandler(
    private val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthorizationManager,
    private val viewState: PlayerView,
    private val appContext: Context,
    private val playerController: RenritecPlayerController,
) {

    /**
     * Ids are never removed when a request finishes, so stopHandlingError cancels every id
     * recorded so far.
     */
    private val requestsIds = mutableListOf<Long>()

    fun handleError(
        video: RtVideo,
        skipAgeCheck: Boolean = false,
        noErrorAction: (RtVideoDescriptionResponse?) -> Unit,
    ) {
        // Title, author and creation time are copied into video before the cancel check, so any
        // response that carries them refreshes them, and a null field keeps the old value.
        val videoRequestId = networkExecutor.execute(
            RtVideoDescriptionRequest(video.videoHash, video.pepper ?: "")
        ) { video_response ->
            video.title = video_response?.title ?: video.title
            video.author = video_response?.author?.name ?: video.author
            video.created = video_response?.publication_ts ?: video.created
            // A cancelled request ends silently, with no error shown and no noErrorAction call.
            if (video_response?.wasCancelled() == true) {
                return@execute
            }
            if (video_response == null || !video_response.isSuccess()) {
                handleError(
                    video = video,
                    authorInfo = video_response?.author,
                    cause = ErrorViewData.ErrorCause.DEFAULT
                )
                return@execute
            }
            // Comparing with true makes a null flag count as not adult. skipAgeCheck is true on
            // the second pass started from onAdultVideo, so that pass cannot enter this branch
            // again.
            if (video_response.is_adult() == true && !skipAgeCheck) {
                onAdultVideo(video, noErrorAction)
                return@execute
            }
            // Origin types listed in OPEN_IN_BROWSER_TYPES get the error that points to the site
            // instead of playback.
            if (video_response.origin_type in OPEN_IN_BROWSER_TYPES) {
                handleError(
                    video = video,
                    authorInfo = video_response.author,
                    cause = ErrorViewData.ErrorCause.VIDEO_IS_AVAILABLE_ON_SITE
                )
                return@execute
            }
            // For a future publication date, the livestream flag chooses between the two
            // not-started causes, and the parsed start time goes to the error view through
            // extraParams.
            if (notStarted(video_response.future_publication)) {
                val errorCause = if (video_response.is_livestream() == true) {
                    ErrorViewData.ErrorCause.LIVESTREAM_NOT_STARTED
                } else {
                    ErrorViewData.ErrorCause.VIDEO_NOT_STARTED
                }
                val extraParams = ErrorViewData.ExtraParams(
                    timeToStart = video_response.future_publication.getDateInMillis()
                )
                handleError(
                    video = video,
                    authorInfo = video_response.author,
                    cause = errorCause,
                    extraParams = extraParams
                )

                return@execute
            }
            // Only paid videos need the extra purchase check, and any other video that got this
            // far is handed to noErrorAction.
            if (video_response.is_paid() == true) {
                handlePaidVideo(video, video_response, noErrorAction)
            } else {
                noErrorAction(video_response)
            }
        }

        requestsIds.add(videoRequestId)
    }

    fun stopHandlingError() {
        requestsIds.forEach { networkExecutor.cancelRequest(it) }
    }

    /**
     * The loading indicator is removed first. When createFromCause returns null, no error is
     * shown, but the loading indicator is still gone.
     */
    private fun handleError(
        video: RtVideo,
        authorInfo: RtAuthorInfo?,
        cause: ErrorViewData.ErrorCause,
        extraParams: ErrorViewData.ExtraParams? = null,
    ) {
        viewState.removeLoading()
        ErrorViewData.createFromCause(cause, video, appContext, extraParams)?.run {
            viewState.showError(
                errorViewData = this,
                authorInfo = authorInfo,
                video.videoHash
            )
        }
    }

    private fun onAdultVideo(video: RtVideo, noErrorAction: (RtVideoDescriptionResponse?) -> Unit) {
        // The play-options request is used only to read the age restriction detail. Its cancelTag
        // joins the video hash with this class name.
        val id = networkExecutor.execute(
            RtPlayOptionsRequest(
                videoHash = video.videoHash,
                referrer = URLEncoder.encode(playerController.optionsReferrer, "utf-8"),
                platform = playerController.optionsPlatform,
                options = video.optionsParams,
                cancelTag = video.videoHash + "-" + PlayerErrorHandler::class.java.simpleName,
                singleQuality = playerController.isSingleQuality(),
                pepper = video.pepper
            ),
            object : AbstractRequestListener<RtOptionsResponse>() {
                override fun onAfterRequest(errorResponse: RtOptionsResponse?) {
                    viewState.removeLoading()
                    if (errorResponse?.wasCancelled() == true) {
                        return
                    }
                    // When the detail name is not age_restrictions_18, including when the response
                    // is null, the adult stub is shown and the check restarts only after the stub
                    // calls back. Otherwise the check restarts at once. Both restarts pass
                    // skipAgeCheck as true.
                    if ("age_restrictions_18" != errorResponse?.rtOptionsDetail?.name) {
                        playerController.showPlayerAdultStub(video) {
                            handleError(video, true, noErrorAction)
                        }
                    } else {
                        handleError(video, true, noErrorAction)
                    }
                }
            },
            10000
        )
        requestsIds.add(id)
    }

    private fun handlePaidVideo(
        video: RtVideo,
        videoResponse: RtVideoDescriptionResponse,
        noErrorAction: (RtVideoDescriptionResponse?) -> Unit
    ) {
        // Guests get the subscription error without any network call.
        val isLoggedIn = authorizationManager.isLoggedIn
        if (!isLoggedIn) {
            handleError(
                video = video,
                authorInfo = videoResponse.author,
                cause = ErrorViewData.ErrorCause.VIDEO_IS_AVAILABLE_BY_SUBSCRIPTION,
            )
            return
        }

        // isLoggedIn is always true here, so makePackRequest takes the authorized branch and sends
        // the description id as the item hash.
        val id = makePackRequest(videoResponse.id, videoResponse.product_id, isLoggedIn) { response ->
            val state = response?.getState("svod", "android")
            // A missing svod state for android counts as playable, and so does a null response.
            // Only a state whose purchased flag is not true shows the subscription error.
            if (state == null || state.purchased == true) {
                noErrorAction(videoResponse)
            } else {
                handleError(
                    video = video,
                    authorInfo = videoResponse.author,
                    cause = ErrorViewData.ErrorCause.VIDEO_IS_AVAILABLE_BY_SUBSCRIPTION
                )
            }
        }
        // A null id means no request was started, either because the description id was null or
        // because execute threw.
        if (id != null) {
            requestsIds.add(id)
        } else {
            handleError(
                video = video,
                authorInfo = videoResponse.author,
                cause = ErrorViewData.ErrorCause.DEFAULT
            )
        }
    }

    private fun makePackRequest(
        videoHash: String?,
        productId: Long?,
        authorized: Boolean,
        onFinish: (RtMarketPackOfferResponse?) -> Unit
    ): Long? {
        // Authorized lookups need videoHash and the others need productId. A missing key returns
        // null before any request is made, so the later !! calls cannot throw.
        if (authorized && videoHash == null) return null
        if (!authorized && productId == null) return null
        return try {
            networkExecutor.execute(
                if (authorized) {
                    RtMarketPackByItemHashRequest(videoHash!!)
                } else {
                    RtMarketPackByProductRequest(productId!!)
                },
                onFinish
            )
        } catch (ex: java.lang.Exception) {
            // When execute throws, onFinish still runs with null, and the method then returns
            // null.
            onFinish(null)
            null
        }
    }

    // True when the publication date lies in the future
    private fun notStarted(future_publication: String?): Boolean =
        future_publication.getDateInMillis()?.let {
            // When getDateInMillis gives null, the video counts as started. For example, a
            // publication time one hour ahead is greater than the current millis, so the result is
            // true.
            it > Calendar.getInstance(TimeZone.getDefault()).timeInMillis
        } ?: false

    companion object {
        /**
         * These codes are matched against the origin_type of the description response.
         */
        private val OPEN_IN_BROWSER_TYPES = listOf(
            "ifrm", "sprt", "ytb", "ntvp"
        )
    }
}
