/*
 * Turns the stub state published by the player's stub plugin into a screen state for the TV stub
 * screen, and handles that screen's buttons. The plugin is looked up once from the player when the
 * view model is built. Its state flow is mapped through toViewState and held as a StateFlow that
 * starts at null and collects for the whole view model scope. The button handlers call back into
 * the plugin to continue or accept the age restriction, move the player position, navigate back,
 * send one analytics event, and start or stop a performance measure for QR generation.
 */
package ru.renritec.player.plugin.renritec.tv.stub.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StubType
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.player.plugin.renritec.tv.stub.analytics.AcceptAgeRestrictionEvent

class StubViewModel(
    private val player: MediaSessionPlayer,
    private val applicationContext: Context,
    private val backRouter: BackRouter
) : ViewModel(), KoinComponent {
    /**
     * Resolved in the constructor from the first attached plugin of this type; if none is
     * attached, error throws IllegalStateException and the view model cannot be created.
     */
    private val stubPlugin: RenritecPlayerStubPluginForClient =
        player.plugins.find { plugin -> plugin is RenritecPlayerStubPluginForClient } as? RenritecPlayerStubPluginForClient
            ?: error("${RenritecPlayerStubPluginForClient::class.java} plugin not attached to the player")

    /**
     * These three are resolved lazily through Koin, so a missing binding fails only when a handler
     * first uses it.
     */
    private val analyticsManager: AnalyticsManager by inject()
    private val playlistStore: PlaylistStore by inject()
    private val performanceManager: PerformanceManager by inject()


    /**
     * Eager sharing starts collecting at once and keeps going until viewModelScope is cleared.
     * Null means no stub is shown, both before the first emission and whenever the plugin state is
     * null.
     */
    val viewState: StateFlow<StubViewState?> =
        stubPlugin.state.map { state -> state?.toViewState() }.stateIn(
            viewModelScope, SharingStarted.Eagerly, null
        )

    /**
     * Слушатель, который после окончания рекламы ставит позицию воспроизведения в 0 и снимает себя.
     * При смене медиа-элемента слушатель тоже снимается.
     */
    private val seekToZeroAfterAds = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // This runs on every discontinuity, including those during ads. Only the first one
            // seen outside an ad rewinds to 0 and detaches, so later jumps are left alone.
            if (player.isPlayingAd.not()) {
                player.seekTo(0)
                player.removeListener(this)
            }
        }

        // Detaches without seeking when another item starts, so a rewind meant for the old item is
        // never applied to the new one.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            player.removeListener(this)
        }

    }

    fun onBackClick() {
        backRouter.back()
    }

    /**
     * Восстановление воспроизведения заглушки:
     * 1) если в момент нажатия на "Восстановить" проигрывалась реклама, ставим прослушиватель,
     * который вернёт позицию на 0 после окончания рекламы
     * 2) если проигрывается видео, ставим сразу позицию в ноль для возобновления воспроизведения
     */
    fun onRestart() {
        // A seek made while an ad plays would act on the ad break, so in that case the rewind
        // waits for the listener instead.
        if (player.isPlayingAd.not()) {
            player.seekTo(0L)
        } else {
            player.addListener(seekToZeroAfterAds)
        }
        // Runs in both cases, right after the seek or the listener registration.
        onContinueWatchingClick()
    }

    /**
     * The plugin is told first. The analytics event is sent only when there is a current item and
     * it has a video id.
     */
    fun onAcceptAgeRestrictionClick() {
        stubPlugin.acceptAgeRestriction()
        val playOptions = player.currentMediaItem?.getPlayOptions()
        // Content type is set only for Video play options; for any other option kind, or when
        // there are no options, it stays null.
        val contentType = playOptions?.let { (playOptions as? PlayOptions.Video)?.getContentType() }
        player.currentMediaItem?.let { currentMediaItem ->
            currentMediaItem.getVideoId()?.let {
                // The playlist id is read from the store's selection at the moment of the click
                // and is null when no playlist is selected.
                analyticsManager.trackEvent(
                    event = AcceptAgeRestrictionEvent(
                        contentId = it,
                        contentType = contentType,
                        playListId = playlistStore.state.value.selection.playlistId?.id
                    )
                )
            }
        }
    }

    fun onContinueWatchingClick() {
        stubPlugin.continueVideo()
    }

    /**
     * Starts a measure under the same key that stopQrGenerationMeasure ends, so the two calls are
     * meant to be used as a pair.
     */
    fun startQrGenerationMeasure() {
        performanceManager.startNewMeasure(PerformanceTraceKey.QrGenerationTV.RenritecSubscriptionStub)
    }

    fun stopQrGenerationMeasure() {
        performanceManager.stopMeasure(PerformanceTraceKey.QrGenerationTV.RenritecSubscriptionStub)
    }

    /**
     * For playback errors the update strategy is checked before the stub type, so an error with a
     * timed strategy never becomes a subscription screen.
     */
    fun RenritecPlayerStubPluginForClient.RenritecPlayerStub.toViewState(): StubViewState {
        return when (this) {
            is RenritecPlayerStubPluginForClient.RenritecPlayerStub.AgeRestriction -> StubViewState.AgeRestrictionStub(
                backgroundImage = this.backgroundImage
            )

            is RenritecPlayerStubPluginForClient.RenritecPlayerStub.ContinueWatching -> StubViewState.ContinueWatchingStub(
                title = this.title,
                backgroundImage = this.backgroundImage
            )

            is RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError -> {
                when (this.updateStrategy) {
                    RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError.UpdateStrategy.BY_TILL_DATE,
                    RenritecPlayerStubPluginForClient.RenritecPlayerStub.PlaybackError.UpdateStrategy.BY_START_DATE -> {
                        // Both timed strategies show a timer. The error's subtitle becomes the
                        // title, and a missing updatedSubtitle becomes an empty date text.
                        StubViewState.TimerStub(
                            title = this.subtitle,
                            formattedTillDate = this.updatedSubtitle ?: "",
                            backgroundImage = this.imageUrl
                        )
                    }

                    else -> {
                        // Reached for every other update strategy.
                        when (this.type) {
                            StubType.NoSubscription -> {
                                // The QR code target and the button label come from the error's
                                // urlValue and urlText.
                                StubViewState.SubscriptionStub(
                                    qrUrl = this.urlValue,
                                    title = this.title,
                                    subtitle = this.subtitle,
                                    backgroundImageUrl = this.imageUrl,
                                    buttonText = this.urlText
                                )
                            }

                            else -> {
                                // 2005 - ресурс не найден
                                if (this.internalErrorCode == 2005) {
                                    // Shows a fixed localized title and drops any server subtitle.
                                    StubViewState.PlaybackErrorStub(
                                        title = applicationContext.getString(R.string.plugin_renritec_tv_stub_title_res_not_found),
                                        subtitle = null,
                                        backgroundImage = this.imageUrl,
                                    )
                                } else {
                                    // The title falls back to the generic localized title only
                                    // when buttonText is set. For example, a null title with a
                                    // buttonText of any value gives the generic string, and a null
                                    // title with a null buttonText gives a null title.
                                    StubViewState.PlaybackErrorStub(
                                        title = this.title ?: this.buttonText?.let {
                                            applicationContext.getString(R.string.plugin_renritec_tv_stub_title)
                                        },
                                        subtitle = this.subtitle,
                                        backgroundImage = this.imageUrl,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is RenritecPlayerStubPluginForClient.RenritecPlayerStub.PaidSubscriptionContent -> {
            // Fields are copied as they are; productCode is the only non-null field of this
            // variant.
            StubViewState.PaidSubscriptionStub(
            title = this.title,
            subtitle = this.subtitle,
            productCode = this.productCode,
            channelId = this.channelId,
            videoId = this.videoId,
            contentType = this.contentType
            )
            }

        }
    }

    /**
     * Holds one variant for each kind of stub screen; viewState carries one of these, or null when
     * no stub is shown.
     */
    sealed interface StubViewState {
        data class SubscriptionStub(
            val qrUrl: String? = null,
            val title: String? = null,
            val subtitle: String? = null,
            val backgroundImageUrl: String? = null,
            val buttonText: String? = null
        ) : StubViewState

        data class TimerStub(
            val title: String,
            val formattedTillDate: String,
            val backgroundImage: String?
        ) : StubViewState

        data class PlaybackErrorStub(
            val title: String?,
            val subtitle: String?,
            val backgroundImage: String?
        ) : StubViewState

        data class AgeRestrictionStub(val backgroundImage: String?) : StubViewState
        data class ContinueWatchingStub(val title: String?, val backgroundImage: String?) :
            StubViewState

        data class PaidSubscriptionStub(
            val title: String?,
            val subtitle: String?,
            val productCode: String,
            val channelId: String?,
            val videoId: String?,
            val contentType: String?,
        ) :
            StubViewState
    }
}
