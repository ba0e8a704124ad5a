package ru.renritec.player.plugin.renritec.stub.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.vpnbanner.data.api.VpnStatusDataSource
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.StreamBlockReason
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.plugin.renritec.stub.utils.AutoResetAgeRestrictionStateHolder
import ru.renritec.player.plugin.renritec.stub.utils.AutoResetContinueWatchingStateHolder
import ru.renritec.player.plugin.renritec.stub.utils.RenritecPlayerAutoUpdatingStubFactory
import ru.renritec.player.plugin.renritec.stub.utils.RenritecPlayerStubResolver

/**
 * Client side of the stub plugin (its server-side counterpart is [RenritecPlayerStubPluginForService]):
 * publishes in [state] the stub the player shows over the video. The play options of the current
 * item resolve to a stub (a playback error, updated while it lasts, or paid content); with none, an
 * adult video waiting for the age confirmation shows the age-restriction stub and a video with saved
 * progress the continue-watching stub. Null means no stub.
 */
class RenritecPlayerStubPluginForClient internal constructor(
    private val stubResolver: RenritecPlayerStubResolver,
    private val authorizationManager: AuthorizationManager,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
    private val flowFactory: RenritecPlayerAutoUpdatingStubFactory,
    private val ageRestrictionStateHolder: AutoResetAgeRestrictionStateHolder,
    private val continueWatchingStateHolder: AutoResetContinueWatchingStateHolder,
    private val featureProvider: CoreFeatureProvider,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val vpnStatusDataSource: VpnStatusDataSource,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    private val playOptionsStub = MutableStateFlow<RenritecPlayerStub?>(null)

    private val stateFlow = MutableStateFlow<RenritecPlayerStub?>(null)
    val state: StateFlow<RenritecPlayerStub?> = stateFlow.asStateFlow()

    private var stubJob: Job? = null
    private var stateJob: Job? = null

    override fun onInit(player: MediaSessionPlayer) {
        ageRestrictionStateHolder.initialize(player)
        continueWatchingStateHolder.initialize(player)
        player.addListener(this)
        stateJob = playerScope.launch {
            combine(
                playOptionsStub,
                ageRestrictionStateHolder.isNeedAcceptAgeRestrictionAsFlow,
                continueWatchingStateHolder.isNeedContinueWatchingAsFlow,
            ) { stub, isNeedAcceptAgeRestriction, isNeedContinueWatching ->
                val video = player.currentMediaItem?.getPlayOptions() as? PlayOptions.Video
                when {
                    stub != null -> stub
                    isNeedAcceptAgeRestriction -> RenritecPlayerStub.AgeRestriction(
                        backgroundImage = video?.thumbnailUrl,
                    )
                    isNeedContinueWatching -> RenritecPlayerStub.ContinueWatching(
                        title = video?.title,
                        backgroundImage = video?.thumbnailUrl,
                    )
                    else -> null
                }
            }.collect { stateFlow.value = it }
        }
        resolveStub(player.currentMediaItem)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        resolveStub(mediaItem ?: player.currentMediaItem)
    }

    fun acceptAgeRestriction() {
        ageRestrictionStateHolder.acceptAgeRestriction()
    }

    fun continueVideo() {
        continueWatchingStateHolder.continueWatching()
    }

    override fun release() {
        stubJob?.cancel()
        stateJob?.cancel()
        player.removeListener(this)
    }

    /**
     * A new item drops the previous item's stub and its updates at once.
     */
    private fun resolveStub(mediaItem: MediaItem?) {
        stubJob?.cancel()
        playOptionsStub.value = null
        val playOptions = mediaItem?.getPlayOptions()
        stubJob = playerScope.launch {
            val stub = stubResolver.resolve(playOptions)
            flowFactory.create(stub, retryPlayOptions = ::retryPlayOptions).collect {
                playOptionsStub.value = it
            }
        }
    }

    /**
     * The stub's reason is over: the player loads the current item again.
     */
    private fun retryPlayOptions() {
        player.prepare()
        player.play()
    }

    /**
     * What the player shows instead of the video.
     */
    sealed interface RenritecPlayerStub {

        data class AgeRestriction(
            val backgroundImage: String?,
        ) : RenritecPlayerStub

        data class ContinueWatching(
            val title: String?,
            val backgroundImage: String?,
        ) : RenritecPlayerStub

        data class PaidSubscriptionContent(
            val title: String?,
            val subtitle: String?,
            val productCode: String,
            val channelId: String?,
            val videoId: String?,
            val contentType: String?,
        ) : RenritecPlayerStub

        /**
         * [subtitle] is the server's text; [updatedSubtitle] that text with the formatted date or time
         * left, refreshed as [updateStrategy] says.
         */
        data class PlaybackError(
            val videoId: String?,
            val title: String? = null,
            val subtitle: String = "",
            val updatedSubtitle: String? = null,
            val imageUrl: String? = null,
            val type: StreamBlockReason? = null,
            val urlValue: String? = null,
            val urlText: String? = null,
            val buttonText: String? = null,
            val internalErrorCode: Int? = null,
            val startDate: Long? = null,
            val tillDate: Long? = null,
            val updateStrategy: UpdateStrategy = UpdateStrategy.NONE,
        ) : RenritecPlayerStub {

            /**
             * How the stub refreshes itself, every [updateMs] milliseconds.
             */
            enum class UpdateStrategy(val updateMs: Long) {
                NONE(0L),
                BY_START_DATE(1_000L),
                BY_TILL_DATE(1_000L),
                BY_STREAM_INFO(30_000L),
            }
        }
    }
}
