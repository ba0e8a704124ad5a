/*
 * Declares the player UI that the root activity reaches through its player activity delegate's
 * current player UI. CoreRootActivity forwards fullscreen, hidden-screen, minimize, maximize and
 * open-animation calls here, and on back press it checks isVisible before taking the player
 * fragment.
 */
package ru.renritec.rutubecore.ui.activity.player

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.ui.activity.tabs.FragmentStackChange

/**
 * The player UI the root activity drives (written from its implementers NewPlayerUiProvider and
 * ShortsNewPlayerUiProvider and the calls of RootActivity and Router).
 */
interface PlayerUiProvider : DefaultLifecycleObserver {

    val requiredPipModeChangedEvent: Flow<Unit>

    val isRequiredPipMode: Boolean

    fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder)

    fun setPlayerPlace(place: PlayerUiMode)

    fun handlePictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)

    /**
     * The root activity stores the click info in the delegate just before this call.
     */
    fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo)

    fun attachToPlayerActivityDelegate(playerActivityDelegate: PlayerActivityDelegate)

    fun attachPlayerFragment()

    fun detachPlayerFragment()

    fun handleFragmentStackChange(fragmentTransaction: FragmentStackChange)

    /**
     * When false, back presses skip the player and go straight to the router.
     */
    fun isVisible(): Boolean

    /**
     * Gets the back press first, but only if it is a BackPressHandler.
     */
    fun getPlayerFragment(): Fragment

    /**
     * Both maximizePlayer and maximizePlayerScreen of the root activity end here.
     */
    fun maximizePlayer()

    fun minimizePlayer()

    fun onPopupShown()

    fun onPopupHidden()

    fun setFullscreenMode(isFullscreen: Boolean)

    fun setHiddenScreen(isHidden: Boolean)
}
