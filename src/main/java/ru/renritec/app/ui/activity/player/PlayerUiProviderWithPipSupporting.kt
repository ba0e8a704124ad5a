/*
 * Combines the player UI provider and the picture-in-picture controller into one interface, so a
 * single object drives both the in-app player layout and PiP mode. Lifecycle callbacks get empty
 * defaults. Everything else inherited is re-declared without a body, so implementers must supply
 * it. Attaching or detaching the player fragment and reporting attachment are the only members
 * this interface adds.
 */
package ru.renritec.app.ui.activity.player

import android.content.res.Configuration
import android.util.Rational
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import playlist.Playlistable
import ru.renritec.player.pip.PipController
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import ru.renritec.rutubecore.ui.activity.player.PlayerUiProvider
import ru.renritec.rutubecore.ui.view.youtubelayout.PlayerPlace

interface PlayerUiProviderWithPipSupporting : PlayerUiProvider, PipController {

    /**
     * Re-declared abstract, so each implementer must supply the aspect ratio used when entering
     * picture-in-picture.
     */
    override val pipAspectRatio: Rational

    /**
     * The six lifecycle callbacks default to no-ops here, so an implementer only overrides the
     * events it cares about.
     */
    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    override fun minimizePlayer()

    override fun maximizePlayer()

    override fun updateMiniPlayerControlsPositions()

    override fun minimizePlayerIfNeeded()

    override fun setPlayerPlace(playerPlace: PlayerPlace)

    override fun setHiddenScreen(isHidden: Boolean)

    override fun setFullscreenMode(isFullscreen: Boolean)

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    )

    override fun handleOrientationConfigurationChanged(newConfig: Configuration)

    override fun handleFragmentStateChange()

    override fun initMiniPlayerInfo(title: String?, subtitle: String?)

    override fun onPopupShown()

    override fun onPopupHidden()

    override val playerFragment: Fragment

    override fun attachPlayerFragment()

    /**
     * Counterpart to attachPlayerFragment that is added by this interface rather than inherited;
     * the implementer decides how isAttached follows these two calls.
     */
    fun detachPlayerFragment()

    val isAttached: Boolean

    override fun attachToPlayerActivityDelegate(
        delegate: PlayerActivityDelegate,
    )

    override fun animatePlayerOpen(playlistable: Playlistable?)

    override fun closeMiniPlayer()

    override val isRequiredPipMode: Boolean

    override val requiredPipModeChangedEvent: Flow<Boolean>

}
