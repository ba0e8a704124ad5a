/*
 * Runs the short-video player screen inside a BaseActivity: it hosts one ShortsPlayerFragment in
 * the newPlayerContainer view and, when built, sets up the shared PlayerController for shorts.
 * Showing and hiding go through changeVisibility, which keeps the container view, the controller
 * flags and visibilityState in step. The container is looked up only in onStart, so before that
 * call visibility changes reach only the controller and isVisible reports false.
 * attachToPlayerActivityDelegate must run before setHiddenScreen(true), because activityDelegate
 * throws if it is read while still unset.
 */
package ru.renritec.app.ui.activity.player

import android.app.PictureInPictureParams
import android.content.Context
import android.content.res.Configuration
import android.util.Rational
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ru.renritec.rutubecore.ui.activity.BaseActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import playercontrol.PlayerActivityController
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode as PlaybackMode
import ru.renritec.app.R
import ru.renritec.rutubecore.rotation.Orientation as Rotation
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.ShortsPlayerFragment
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import ru.renritec.rutubecore.ui.activity.player.PlayerUiProvider
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.ui.activity.tabs.FragmentStackChange
import ru.renritec.rutubecore.utils.isTablet
import kotlin.properties.Delegates

class ShortsNewPlayerUiProvider(
    private val activity: BaseActivity,
) : PlayerUiProvider, KoinComponent {
    companion object {
        /**
         * The fragment is added under this tag, but detachPlayerFragment removes it by instance,
         * not by tag.
         */
        private const val PLAYER_FRAGMENT_TAG = "ShortsPlayerFragment"
    }

    private val controller: PlayerController by inject()
    private val pageLoadIdHolder: PageLoadIdHolder by inject()

    /**
     * One fragment instance per provider, created on first access without locking. Attach, detach,
     * isAttached and getPlayerFragment all use this same instance.
     */
    private val shortsPlayerFragment: ShortsPlayerFragment by lazy(LazyThreadSafetyMode.NONE) {
        ShortsPlayerFragment()
    }
    /**
     * Null until onStart, and while it is null changeVisibility skips the view update.
     */
    private var playerContainer: View? = null

    private val pipUpdater = SingleEventSender<Unit>(activity.lifecycleScope)

    /**
     * ref на реализацию [PlayerActivityDelegate] которая используется для управления состоянием
     * [BaseActivity]
     *
     * переданется через [attachToPlayerActivityDelegate]
     */
    private var activityDelegate: PlayerActivityDelegate by Delegates.notNull()

    /**
     * Tags of fragments that cover the player; handleFragmentStackChange compares them by exact
     * string with FragmentStackChange.fragmentTag.
     */
    private val playerOverlayingFragmentTags =
        arrayOf("PAYMENT_WEB_VIEW_FRAGMENT_TAG", "HAVE_SUBSCRIPTION_FRAGMENT_TAG")

    /**
     * receiveAsFlow hands each channel event to only one collector.
     */
    override val requiredPipModeChangedEvent: Flow<Unit> = pipUpdater.channel.receiveAsFlow()

    /**
     * These stay null until the first overlay push. On pop, null counts as true through != false,
     * so a pop with no earlier push shows the player and sets play-when-ready.
     */
    private var wasPlayerVisibleBeforeOverlaid: Boolean? = null
    private var wasReadyToPlayBeforeOverlaid: Boolean? = null

    init {
        // настраиваем общий контроллер плеера под короткие видео
        val uiConfig = controller.uiManager.config
        uiConfig.isControlsEnabled = false
        // Fires changedEvent so that listeners pick up the disabled controls. The preloader
        // enabled below is turned off again in setHiddenScreen(true).
        uiConfig.changedEvent.call()
        controller.setMinimizeEnabled(false)
        controller.setFullscreenEnabled(false)
        controller.setAutoplayEnabled(false)
        controller.findPreloaderPlugin()?.setEnabled(true)
    }

    private fun changeVisibility(isVisible: Boolean) {
        playerContainer?.isVisible = isVisible
        controller.isPlayerVisible = isVisible
        controller.visibilityState.update { isVisible }
        // Hiding stops playback through playerActions, not just pause.
        if (!isVisible) {
            controller.playerActions.dispatch { it.stop() }
        }
    }

    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo) {
        changeVisibility(true)
        // Every open increments the page load id.
        pageLoadIdHolder.increment()
    }

    override fun attachPlayerFragment() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.newPlayerContainer,
            shortsPlayerFragment,
            PLAYER_FRAGMENT_TAG
        )
        // Does not throw if the activity state is already saved, but the change can be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }

    override fun attachToPlayerActivityDelegate(playerActivityDelegate: PlayerActivityDelegate) {
        // The cast below throws if uiController is not a PlayerActivityController.
        activityDelegate = playerActivityDelegate
        (playerActivityDelegate.uiController as PlayerActivityController).settings.isShortsMode = true

        //локаем ориентацию экрана
        playerActivityDelegate.setRotation(Rotation.ROTATION_0, true, false)
    }

    override fun configurePipParameters(context: Context, builder: PictureInPictureParams.Builder) {
        // Portrait 9:16 window.
        builder.setAspectRatio(Rational(9, 16))
    }

    override fun detachPlayerFragment() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.remove(shortsPlayerFragment)
        transaction.commitAllowingStateLoss()
    }

    override fun handleFragmentStackChange(fragmentTransaction: FragmentStackChange) {
        // With no player the method returns early, so no state is saved and nothing is paused.
        val activePlayer: MediaSessionPlayer =
            controller.player.value ?: return

        if (fragmentTransaction.fragmentTag in playerOverlayingFragmentTags) {
            // при открытии оверлея, который перекрывает плеер, сохраняем состояние плеера и скрываем его,
            // при закрытии оверлея восстанавливаем сохраненное состояние
            when (fragmentTransaction) {
                is FragmentStackChange.Pushed -> {
                    // Example: when an overlay is pushed over a visible, playing player, this
                    // saves true and true and then hides the player.
                    wasReadyToPlayBeforeOverlaid = activePlayer.controller.getPlayWhenReady()
                    wasPlayerVisibleBeforeOverlaid = isVisible()
                    changeVisibility(false)
                }
                is FragmentStackChange.Popped -> {
                    // Continuing the example, the pop shows the player again and sets
                    // play-when-ready to true.
                    changeVisibility(wasPlayerVisibleBeforeOverlaid != false)
                    activePlayer.setPlayWhenReady(wasReadyToPlayBeforeOverlaid != false)
                }
            }
        }
        // Every stack change that gets this far ends here, whether or not its tag is an overlay,
        // including right after the pop restore.
        activePlayer.pause()
    }

    fun isAttached(): Boolean = shortsPlayerFragment.isAdded

    override fun isVisible(): Boolean = playerContainer?.isVisible == true

    override fun minimizePlayer() {
        // Minimizing is handled as hiding the screen.
        setHiddenScreen(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each onStart looks the container up again.
        playerContainer = activity.findViewById(R.id.newPlayerContainer)
    }

    override fun onPopupHidden() {
    }

    override fun onPopupShown() {
    }

    override fun setHiddenScreen(isHidden: Boolean) {
        // Only true has an effect; passing false does nothing.
        if (isHidden) {
            //переключаем ориентацию в 0 градусов
            val disableSensor = !isTablet(activity)
            activityDelegate.setRotation(Rotation.ROTATION_0, disableSensor, false)

            (activityDelegate.uiController as PlayerActivityController).settings.isShortsMode = false

            // Playback is stopped and the preloader is disabled before hiding.
            controller.stopPlayback()
            controller.findPreloaderPlugin()?.setEnabled(false)
            changeVisibility(false)
        }
    }

    override fun setFullscreenMode(isFullscreen: Boolean) {
    }

    override fun setPlayerPlace(place: PlaybackMode) {
        // Every mode except Hidden shows the player.
        changeVisibility(place != PlaybackMode.Hidden)
    }

    override fun getPlayerFragment(): Fragment = shortsPlayerFragment

    override val isRequiredPipMode: Boolean
        get() = false

    override fun maximizePlayer() {
    }

    override fun handlePictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
    }
}
