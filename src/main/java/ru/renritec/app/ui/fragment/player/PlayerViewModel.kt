/*
 * Drives a TV player screen's overlay controls: the advert-disable button, the "more" menu actions
 * (subscribe, watch later, complain), like/dislike reactions, subtitles and the continue-watching
 * screen. The fragment calls the public methods, and results come back as one-shot events observed
 * through the exposed Flows, plus the reactions StateFlow. A listener registered on the player
 * controller records the last play options when trackinfo finishes and clears the cached options
 * and advert info when the video stops. Any action that needs a signed-in user opens authorization
 * first. Once the user is authorized, the action is applied only after the relevant manager or
 * store has stopped loading.
 */
package ru.renritec.app.ui.fragment.player

import android.view.Gravity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.old.core.model.actions.AnalyticsActions
import ru.renritec.app.R
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.player.analytics.PlayerEventTracker
import ru.renritec.common.showcase.data.model.trackinfo.RtPlayTrackinfoResponse
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.advertdisable.domain.GetAdvertDisableInfoUseCase
import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreAction
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreEffect
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreState
import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.tv.feature.legacyplayer.model.VideoPlaybackInfo
import ru.renritec.tv.feature.legacyplayer.player.controller.IPlayerEmptyListener
import ru.renritec.tv.feature.legacyplayer.player.controller.RenritecPlayerController

class PlayerViewModel(
    private val currentVideoProvider: () -> RtVideo?,
    private val currentSubscribeUrlProvider: () -> String,
    private val playerAnalyticsHelper: PlayerAnalyticsHelper,
    private val playerController: RenritecPlayerController,
    private val authorizationManager: AuthorizationManager,
    private val favouritesManager: FavouritesManager,
    private val subscriptionManager: SubscriptionsManager,
    private val router: Router
) : ViewModel(),
    KoinComponent {

    /**
     * Injected lazily from Koin via inject(), so each dependency is resolved on first use rather
     * than at construction.
     */
    internal val popupNotificationManager: PopupNotificationManager by inject()
    private val getAdvertDisableInfoUseCase: GetAdvertDisableInfoUseCase by inject()
    private val reactionsStore: VideoReactionsStore by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val playerEventTracker: PlayerEventTracker by inject()

    /**
     * The reactions store's state, exposed as is; updateReaction and
     * sendReactionClickAnalyticsEvent read its current value synchronously.
     */
    val reactionsState: StateFlow<VideoReactionsStoreState> = reactionsStore.observeState()

    /**
     * One-shot events for the fragment, all bound to viewModelScope: each is written with send()
     * here and read only through the matching public Flow or getter below.
     */
    private val updateWatchLaterLabel = SingleEventSender<Boolean>(viewModelScope)
    private val updateSubscriptionLabel = SingleEventSender<Boolean>(viewModelScope)
    private val moveFocusEvent = SingleEventSender<PlayerButtons>(viewModelScope)
    private val showMoreMenuEvent = SingleEventSender<MoreMenuState>(viewModelScope)
    private val showSubtitleEvent = SingleEventSender<SubtitleState>(viewModelScope)
    private val toggleAdvertDisableButton = SingleEventSender<Boolean>(viewModelScope)
    private val setAllowScreenSleepFlow = SingleEventSender<Boolean>(viewModelScope)

    val updateWatchLaterLabelEvent: Flow<Boolean>
        get() = updateWatchLaterLabel.observe()
    val updateSubscriptionLabelEvent: Flow<Boolean>
        get() = updateSubscriptionLabel.observe()
    fun getMoveFocusEvent(): Flow<PlayerButtons> = moveFocusEvent.observe()
    val showMoreMenuFlow: Flow<MoreMenuState>
        get() = showMoreMenuEvent.observe()
    val showSubtitleFlow: Flow<SubtitleState>
        get() = showSubtitleEvent.observe()
    fun getToggleAdvertDisableButton(): Flow<Boolean> = toggleAdvertDisableButton.observe()
    fun getSetAllowScreenSleepFlow(): Flow<Boolean> = setAllowScreenSleepFlow.observe()

    /**
     * Cached result of loadAdvertDisableData; cleared by the controller listener's
     * onStopCurrentVideo, so each new video loads its own info.
     */
    private var lastAdvertDisableInfo: AdvertDisable? = null
    /**
     * Set only by onNewVideoOpened and used only for the continue-screen analytics, so those
     * events carry null ids until a video has been opened.
     */
    private var lastOpenedVideo: RtVideo? = null
    /**
     * Options from the latest finished trackinfo request; loadAdvertDisableData returns null while
     * this is null.
     */
    private var lastPlayOptionsResponse: RtOptionsResponse? = null

    /**
     * Starts with only the "off" entry, selected. The field is public and mutable, so the screen
     * replaces it with the real track list, which onSubtitleButtonClick then reads.
     */
    var subtitleInfo: RtSubsInfo = RtSubsInfo(
        availableSubs = listOf(RtVideoSub.subtitlesOff),
        selectedLanguage = RtVideoSub.subtitlesOff.langTitle
    )

    init {
        // Registered once for the lifetime of this ViewModel; the three overrides are the only
        // controller callbacks it reacts to.
        playerController.addListener(object : IPlayerEmptyListener {
            override fun onTrackinfoOptionsFinish(
                optionsResponse: RtOptionsResponse?,
                trackinfoResponse: RtPlayTrackinfoResponse?
            ) {
                lastPlayOptionsResponse = optionsResponse
            }

            override fun onStopCurrentVideo(
                playerPosition: VideoPlaybackInfo,
                videoInfo: RtVideoInfo?
            ) {
                // Clearing both values forces the next showAdvertDisableButton call to reload
                // advert info from the next video's options.
                lastPlayOptionsResponse = null
                lastAdvertDisableInfo = null
            }

            override fun setAllowScreenSleep(isAllow: Boolean) {
                setAllowScreenSleepFlow.send(isAllow)
            }
        })

        // Whenever the app user changes, the reactions store is re-initialised for the current
        // video so it reflects the new user's reaction.
        authorizationManager.onAppUserChanged
            .onEach { reactionsStore.dispatch(VideoReactionsStoreAction.Init(videoId)) }
            .launchIn(viewModelScope)

        observeReactionsError()
    }

    /**
     * Only Error side effects are handled; each one shows a bottom-end popup with the reactions
     * error text.
     */
    private fun observeReactionsError() {
        reactionsStore.observeSideEffect()
            .filterIsInstance<VideoReactionsStoreEffect.Error>()
            .onEach {
                popupNotificationManager.showNotification(
                    message = resourcesProvider.getString(R.string.reactions_change_error),
                    gravity = Gravity.BOTTOM or Gravity.END
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * With no cached info, loading runs in a coroutine; if it yields null, the button is not shown
     * and no analytics are sent. With cached info, the button is shown and the event is sent
     * immediately.
     */
    fun showAdvertDisableButton() {
        if (lastAdvertDisableInfo == null) {
            viewModelScope.launch {
                loadAdvertDisableData()?.let {
                    lastAdvertDisableInfo = it
                    toggleAdvertDisableButton.send(true)
                    playerAnalyticsHelper.sendPlayerAdvertDisableShowAnalyticsEvent()
                }
            }
        } else {
            toggleAdvertDisableButton.send(true)
            playerAnalyticsHelper.sendPlayerAdvertDisableShowAnalyticsEvent()
        }
    }

    /**
     * Sends false only when advert info was loaded, i.e. only when the button could have been
     * shown.
     */
    fun hideAdvertDisableButton() {
        lastAdvertDisableInfo?.let {
            toggleAdvertDisableButton.send(false)
        }
    }

    /**
     * These three continue-screen handlers send the same publisher, video id and content type to
     * both trackers, taken from lastOpenedVideo rather than the current-video provider.
     */
    fun showContinueScreen() {
        playerEventTracker.onContinueScreenShown(
            publisher = lastOpenedVideo?.authorId?.toString(),
            videoId = lastOpenedVideo?.videoHash,
            videoType = lastVideoContentType
        )
        playerAnalyticsHelper.sendContinueScreenShownEvent(lastOpenedVideo?.videoHash)
    }

    fun onContinueWatchingClick() {
        playerEventTracker.onContinueScreenContinueWatchingClick(
            publisher = lastOpenedVideo?.authorId?.toString(),
            videoId = lastOpenedVideo?.videoHash,
            videoType = lastVideoContentType
        )
        playerAnalyticsHelper.sendContinueWatchingClickEvent(lastOpenedVideo?.videoHash)
    }

    fun onRestartWatchingClick() {
        playerEventTracker.onContinueScreenRestartWatchingClick(
            publisher = lastOpenedVideo?.authorId?.toString(),
            videoId = lastOpenedVideo?.videoHash,
            videoType = lastVideoContentType
        )
        playerAnalyticsHelper.sendRestartWatchingClickEvent(lastOpenedVideo?.videoHash)
    }

    /**
     * Recomputed on each read from lastOpenedVideo's origin, stream, audio and live flags; all
     * four are null before any video has been opened.
     */
    private val lastVideoContentType: String
        get() = ContentType.resolve(
            originType = lastOpenedVideo?.originType,
            streamType = lastOpenedVideo?.streamType,
            isAudio = lastOpenedVideo?.isAudio,
            isLive = lastOpenedVideo?.isLive
        ).paramValue

    /**
     * The chain returns null when there are no stored options, when no advert entry is named
     * smart_tv_instream, or when the current video has no hash or author id. Otherwise it returns
     * the use case's result for that hash and author.
     */
    private suspend fun loadAdvertDisableData(): AdvertDisable? {
        return lastPlayOptionsResponse?.advert?.find {
            it.name == ADVERT_SMART_TV_INSTREAM
        }?.let {
            currentVideoProvider()?.videoHash?.let { videoHash ->
                currentVideoProvider()?.authorId?.toString()?.let { authorId ->
                    getAdvertDisableInfoUseCase.getAdvertDisableInfo(videoHash, authorId)
                }
            }
        }
    }

    /**
     * The menu state is a snapshot of subscription and watch-later status taken at the moment of
     * the click.
     */
    fun onMoreMenuClicked() {
        playerAnalyticsHelper.sendAnalyticsMoreButtonEvent(AnalyticsActions.CLICK, "success")
        showMoreMenuEvent.send(
            MoreMenuState(
                isSubscribedOnCurrentVideoChannel(),
                isCurrentVideoInFuturePlaylist()
            )
        )
    }

    /**
     * A signed-in user toggles the subscription directly; the label event gets true on success and
     * false on error.
     */
    fun onSubscribeChannelClicked() {
        if (authorizationManager.isLoggedIn) {
            subscriptionManager.toggleSubscription(
                url = subscribeUrl,
                videoId = currentVideoProvider()?.videoHash,
                onSuccess = { updateSubscriptionLabel.send(true) },
                onError = { updateSubscriptionLabel.send(false) }
            )
            playerAnalyticsHelper.sendAnalyticsMoreButtonEvent(AnalyticsActions.SUBSCRIBE, "success")
        } else {
            // A guest is sent to authorization, and the coroutine suspends until toAuthorization
            // returns a result. The "authorization_required" analytics event is sent after either
            // outcome.
            viewModelScope.launch {
                val result = router.toAuthorization(
                    title = resourcesProvider.getString(R.string.channel_subscription_auth_alert),
                    source = "podpisatsya_cherez_pleer"
                )
                if (result.isAuthorized) {
                    // Focus goes back to the timeline whether or not the user authorized.
                    moveFocusEvent.send(PlayerButtons.TIMELINE)
                    viewModelScope.launch(Dispatchers.Main) {
                        // Waits until the subscriptions list has finished fetching, so the status
                        // check below sees the signed-in user's data.
                        subscriptionManager.isSubscriptionsFetching().first { !it }
                        val isVideoSubscribed = subscriptionManager.getSubscriptionStatus(subscribeUrl)?.isSubscribe
                        // A null or false status both lead to subscribing. An already-subscribed
                        // channel is left as is, so signing in never unsubscribes the user.
                        if (isVideoSubscribed != true) {
                            subscriptionManager.toggleSubscription(
                                url = subscribeUrl,
                                videoId = currentVideoProvider()?.videoHash,
                                onSuccess = {
                                    popupNotificationManager.showAlertNotification(
                                        resourcesProvider.getString(R.string.channel_subscription_success_message)
                                    )
                                }
                            )
                        }
                    }
                } else {
                    moveFocusEvent.send(PlayerButtons.TIMELINE)
                }
                playerAnalyticsHelper.sendAnalyticsMoreButtonEvent(AnalyticsActions.SUBSCRIBE, "authorization_required")
            }
        }
    }

    /**
     * Mirrors onSubscribeChannelClicked: a signed-in user toggles at once, and the label receives
     * the toggle result.
     */
    fun onWatchLaterClicked() {
        if (authorizationManager.isLoggedIn) {
            favouritesManager.toggleFavourite(videoId) { updateWatchLaterLabel.send(it) }
            playerAnalyticsHelper.sendAnalyticsMoreButtonEvent(AnalyticsActions.WATCH_LATER, "success")
        } else {
            viewModelScope.launch {
                val result = router.toAuthorization(
                    title = resourcesProvider.getString(R.string.player_watch_later_auth_alert),
                    source = "smotret_pozzhe_cherez_pleer"
                )
                if (result.isAuthorized) {
                    moveFocusEvent.send(PlayerButtons.TIMELINE)
                    viewModelScope.launch(Dispatchers.Main) {
                        // Suspends until this video's favourite state is no longer being processed
                        // before reading isVideoFavourite.
                        favouritesManager.getVideoFavouriteIsNowProcessing(videoId, viewModelScope).first { !it }
                        if (!favouritesManager.isVideoFavourite(videoId)) {
                            // Toggled only when the video is not yet a favourite. The success
                            // alert appears only if the callback reports the video as now
                            // favourite.
                            favouritesManager.toggleFavourite(videoId) { isFavourite ->
                                if (isFavourite) {
                                    popupNotificationManager.showAlertNotification(
                                        resourcesProvider.getString(R.string.player_watch_later_success_message)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    moveFocusEvent.send(PlayerButtons.TIMELINE)
                }
                playerAnalyticsHelper.sendAnalyticsMoreButtonEvent(AnalyticsActions.WATCH_LATER, "authorization_required")
            }
        }
    }

    /**
     * Without a current video the method returns before any analytics are sent or navigation
     * happens. Live videos are reported as BROADCAST, all others as VIDEO.
     */
    fun onComplainButtonClicked() {
        val video = currentVideoProvider() ?: return
        playerAnalyticsHelper.sendClickComplainOnMoreMenu()
        router.toPersonTypeMenu(
            contentType = if (video.isLive) {
                ru.renritec.feedbackform.tv.domain.ContentType.BROADCAST
            } else {
                ru.renritec.feedbackform.tv.domain.ContentType.VIDEO
            },
            itemId = videoId
        )
    }

    /**
     * When hiding, onPlayButtonClick is called only if the player is not paused; when showing, it
     * is called in every case. For example, hiding a playing video calls it, while hiding a paused
     * one does not.
     */
    fun onPlayerHiddenChanged(isHidden: Boolean) {
        if ((isHidden && !playerController.isPaused()) || !isHidden) {
            playerController.onPlayButtonClick()
        }
        // Screen-shown tracking fires only on showing, using the provider's current video; a
        // missing video gives an empty id and isLive false.
        if (!isHidden) {
            val video = currentVideoProvider()
            playerEventTracker.onScreenShown(
                videoId = video?.videoHash.orEmpty(),
                isLive = video?.isLive ?: false
            )
        }
    }

    fun onNewVideoOpened(video: RtVideo) {
        lastOpenedVideo = video
        playerEventTracker.onScreenShown(
            videoId = video.videoHash,
            isLive = video.isLive
        )
    }

    /**
     * Reactions are initialised when playback starts, not when the video is opened.
     */
    fun onNewVideoStartedPlaying() {
        reactionsStore.dispatch(VideoReactionsStoreAction.Init(videoId))
    }

    /**
     * Analytics run before the update, so the status reflects the reaction held before this click.
     */
    fun onPositiveReactionClicked() {
        sendReactionClickAnalyticsEvent(AnalyticsActions.LIKE, UserReactionToVideo.POSITIVE)
        updateReaction(UserReactionToVideo.POSITIVE)
    }

    fun onNegativeReactionClicked() {
        sendReactionClickAnalyticsEvent(AnalyticsActions.DISLIKE, UserReactionToVideo.NEGATIVE)
        updateReaction(UserReactionToVideo.NEGATIVE)
    }

    /**
     * The "off" entry is excluded when counting tracks. With exactly one real track, the button
     * toggles between it and off. With zero or several real tracks, the menu opens with the
     * current info.
     */
    fun onSubtitleButtonClick() {
        val availableSubs = subtitleInfo.availableSubs
            .filter { it != RtVideoSub.subtitlesOff }
        val isSubtitleOn = subtitleInfo.selectedLanguage != RtVideoSub.subtitlesOff.langTitle
        // A single subtitle track toggles directly instead of opening the menu
        if (availableSubs.size == 1 && isSubtitleOn) {
            showSubtitleEvent.send(
                SubtitleState(subtitleInfo.copy(selectedLanguage = RtVideoSub.subtitlesOff.langTitle))
            )
            popupNotificationManager.dismissNotification()
        } else if (availableSubs.size == 1 && !isSubtitleOn) {
            val sub = availableSubs.first()
            showSubtitleEvent.send(
                SubtitleState(subtitleInfo.copy(selectedLanguage = availableSubs.first().langTitle))
            )
            if (sub.isAutogenerated) {
                popupNotificationManager.showAlertNotification(
                    message = resourcesProvider.getString(R.string.subtitle_autogenerated_warning),
                    gravity = Gravity.TOP or Gravity.END
                )
            }
        } else {
            showSubtitleEvent.send(
                SubtitleState(
                    subtitleInfo = subtitleInfo,
                    showSubtitleMenu = true
                )
            )
        }
    }

    fun onSubtitleSelected(subsInfo: RtSubsInfo) {
        showSubtitleEvent.send(SubtitleState(subsInfo))
    }

    fun onSubtitleFileError() {
        popupNotificationManager.showNotification(
            message = resourcesProvider.getString(R.string.subtitle_file_error_warning)
        )
    }

    /**
     * Navigation needs cached advert info, but the click analytics event is sent in every case.
     */
    fun onAdvertDisableButtonClick() {
        lastAdvertDisableInfo?.let {
            router.toAdvertDisable(it.url, it.title, it.description, it.buttonText)
        }
        playerAnalyticsHelper.sendPlayerAdvertDisableClickAnalyticsEvent()
    }

    /**
     * A signed-in user's click is ignored while the store is loading. A guest goes through
     * authorization, and after success the coroutine waits for loading to end. The reaction is
     * applied only if none is selected yet, so the user's existing reaction is not overwritten.
     */
    private fun updateReaction(reaction: UserReactionToVideo) {
        if (authorizationManager.isLoggedIn) {
            if (reactionsState.value.loading) return
            reactionsStore.dispatch(VideoReactionsStoreAction.UpdateUserReaction(reaction, videoId))
        } else {
            viewModelScope.launch {
                val result = router.toAuthorization(
                    title = resourcesProvider.getString(R.string.player_reactions_auth_alert),
                    source = "emodji"
                )
                if (result.isAuthorized) {
                    viewModelScope.launch {
                        reactionsState.first { !it.loading }
                        if (reactionsState.value.isNoReactionSelected) {
                            reactionsStore.dispatch(VideoReactionsStoreAction.UpdateUserReaction(reaction, videoId))
                        }
                        // Focus returns to the clicked reaction button whether or not the reaction
                        // was applied; on refusal it is set in the else branch.
                        setFocusToReactionButton(reaction)
                    }
                } else {
                    setFocusToReactionButton(reaction)
                }
            }
        }
    }

    /**
     * Any reaction other than POSITIVE maps to the negative button.
     */
    private fun setFocusToReactionButton(reaction: UserReactionToVideo) {
        moveFocusEvent.send(
            when (reaction) {
                UserReactionToVideo.POSITIVE -> PlayerButtons.POSITIVE_REACTION
                else -> PlayerButtons.NEGATIVE_REACTION
            }
        )
    }

    /**
     * Read from the provider on each access and falls back to an empty string through orEmpty when
     * there is no current video or hash.
     */
    private val videoId: String
        get() = currentVideoProvider()?.videoHash.orEmpty()

    private val subscribeUrl: String
        get() = currentSubscribeUrlProvider()

    /**
     * Checks the current value of the subscriptions list for an entry whose URL equals the
     * provider's subscribe URL.
     */
    private fun isSubscribedOnCurrentVideoChannel(): Boolean {
        return subscriptionManager.subscriptions.value.any { it.subscriptionUrl == subscribeUrl }
    }

    private fun isCurrentVideoInFuturePlaylist(): Boolean {
        return favouritesManager.isVideoFavourite(videoId)
    }

    /**
     * Example: a signed-in user whose current reaction is POSITIVE clicks like, which gives "off".
     * Clicking dislike in that state gives "on". Any guest gives "authorization_required".
     */
    private fun sendReactionClickAnalyticsEvent(action: AnalyticsActions, newReaction: UserReactionToVideo) {
        val status = when {
            !authorizationManager.isLoggedIn -> "authorization_required"
            reactionsState.value.userReactionToVideo == newReaction -> "off"
            else -> "on"
        }
        playerAnalyticsHelper.sendReactionClickAnalyticsEvent(action, status)
    }

    /**
     * Holds the constructor arguments so the ViewModel can be created through ViewModelProvider
     * with them.
     */
    class Factory(
        private val currentVideoProvider: () -> RtVideo?,
        private val currentSubscribeUrlProvider: () -> String,
        private val playerAnalyticsHelper: PlayerAnalyticsHelper,
        private val playerController: RenritecPlayerController,
        private val authorizationManager: AuthorizationManager,
        private val favouritesManager: FavouritesManager,
        private val subscriptionManager: SubscriptionsManager,
        private val router: Router
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is not checked; a PlayerViewModel is always built and cast to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayerViewModel(
                currentVideoProvider,
                currentSubscribeUrlProvider,
                playerAnalyticsHelper,
                playerController,
                authorizationManager,
                favouritesManager,
                subscriptionManager,
                router
            ) as T
        }
    }

    companion object {
        /**
         * Name of the advert entry in the play options that decides whether advert-disable info is
         * requested.
         */
        private const val ADVERT_SMART_TV_INSTREAM = "smart_tv_instream"
    }
}
