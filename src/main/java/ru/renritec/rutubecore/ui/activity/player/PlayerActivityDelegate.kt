package ru.renritec.rutubecore.ui.activity.player

import android.content.pm.ActivityInfo
import orientation.OrientationManager
import orientation.RotationController
import org.koin.core.context.GlobalContext
import playercontrol.PlayerActivityController
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin
import ru.renritec.player.plugin.renritec.shorts.player.RenritecShortsContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient
import ru.renritec.player.pip.PipDelegate
import ru.renritec.player.ui.surface.common.PlayerSurfaceView
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.rotation.Orientation
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.ui.activity.BaseActivity

/**
 * The root activity's hold on the player. [playerUi] is the player UI now attached (null while
 * none is). The activity built with [orientationManager] hands the manager's orientation changes
 * to [onOrientationChanged], which turns the activity and puts the player UI in or out of
 * fullscreen. [viewModel] holds the player state the providers read and set; [uiController] is the
 * same object under the name the shorts provider reads.
 */
class PlayerActivityDelegate(
    private val activity: BaseActivity,
    private val pipDelegate: PipDelegate,
    private val playerUiProviderFactory: PlayerUiProviderFactory,
    val orientationManager: OrientationManager,
) {

    var playerUi: PlayerUiProvider? = null

    /** Whether [playerUi] was picked for a short. */
    private var playerUiIsShorts = false

    /** The click that opens the next video (the root hands it on before the open). */
    var clickInfo: ResourceClickInfo? = null

    val viewModel = PlayerActivityController()

    val uiController: PlayerActivityController
        get() = viewModel

    /**
     * Opens the first video of [args] in the new player (the root's reader of the presenter's open-video events):
     * the player UI for it is picked and its player screen attached on the first open, the player comes up in its
     * general mode, and the video starts in the controller's session player when one is built.
     */
    suspend fun openVideo(args: PlayerRootPresenterHelper.NewPlayerVideoArgs, controller: PlayerController) {
        val video = args.playlist.firstOrNull() ?: return
        // Mended: the player UI is picked by the opened video (a short gets the shorts player screen, as a short's click
        // does in the factory); a video of the other kind replaces the attached UI.
        val isShorts = video.isShorts
        playerUi?.takeIf { isShorts != playerUiIsShorts }?.let { old -> old.detachPlayerFragment(); activity.lifecycle.removeObserver(old); playerUi = null }
        val uiClickInfo = ResourceClickInfo(null, DefaultFeedItem(RtResourceResult(originType = video.originType), null, GlobalContext.get().get<CellStylesProvider>().videoFeed()), "")
        playerUi ?: playerUiProviderFactory.getPlayerUiProvider(activity, uiClickInfo).also { ui ->
            playerUi = ui
            playerUiIsShorts = isShorts
            ui.attachToPlayerActivityDelegate(this)
            activity.lifecycle.addObserver(ui)
            ui.attachPlayerFragment()
        }
        controller.playback.playerState.setMode(PlayerUiMode.General)
        args.onStartLoading?.invoke()
        // Mended: nothing built the phone's session player; the first open builds it with the start's builder, and the
        // surface the player screen shows, drawing that player (nothing made one either).
        if (controller.player.value == null) (controller as? NewPlayerController)?.run {
            val built = GlobalContext.get().get<MediaSessionPlayerBuilder>().build()
            surfaceHolder.surface = PlayerSurfaceView(activity).apply { attachToPlaybackProvider(built) }
            player.value = built
        }
        // Mended: a short starts in the shorts content plugin, paging on through the feed its click came from.
        val shortsFeedUrl = clickInfo?.feedItem?.feedSource?.url.also { clickInfo = null }
        if (isShorts) controller.playerActions.dispatch { player ->
            (player.plugins.firstOrNull { it is RenritecShortsContentProviderPluginForClient } as? RenritecShortsContentProviderPluginForClient)
                ?.openVideo(video.videoHash, null, ContentTypeParams(video.originType, video.streamType), false,
                    shortsFeedUrl?.let { GlobalContext.get().get<RenritecShortsContentProviderPlugin>().feedPaginator(it) })
        } else if (args.playlistId != null) controller.playerActions.dispatch { player ->
            // Mended: a video opened from a playlist starts in the playlist content plugin, which plays on to its next video.
            (player.plugins.firstOrNull { it is RenritecPlaylistContentProviderPluginForClient } as? RenritecPlaylistContentProviderPluginForClient)
                ?.playPlaylist(args.playlistId, video.videoHash, null)
        } else controller.playerActions.dispatch { player ->
            (player.plugins.firstOrNull { it is RenritecContentProviderPluginForClient } as? RenritecContentProviderPluginForClient)
                ?.startVideo(
                    videoId = video.videoHash,
                    pepper = video.pepper,
                    contentTypeParams = ContentTypeParams(video.originType, video.streamType),
                    isNeedStartAsSequenceOfCurrentPlaylist = args.isNeedStartAsSequenceOfCurrentPlaylist,
                )
        }
    }

    fun rotationController(): RotationController = orientationManager.rotationController()

    fun onOrientationChanged(orientation: Orientation, isFullscreen: Boolean, isAnimated: Boolean) {
        activity.requestedOrientation = when (orientation) {
            Orientation.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Orientation.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        viewModel.settings.fullscreenEnabled = isFullscreen
        playerUi?.setFullscreenMode(isFullscreen)
    }

    /**
     * Turns the activity to [rotation]; landscape turns are fullscreen. With [disableSensor] false
     * the turn is not held: the activity follows the device sensor again.
     */
    fun setRotation(rotation: Orientation, disableSensor: Boolean, isAnimated: Boolean) {
        val isFullscreen = rotation == Orientation.ROTATION_90 || rotation == Orientation.ROTATION_270
        onOrientationChanged(rotation, isFullscreen, isAnimated)
        if (!disableSensor) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
