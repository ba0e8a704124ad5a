package ru.renritec.rutubecore.ui.activity.tabs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import ru.renritec.rutubecore.manager.deeplink.DeeplinkRootNavigator
import ru.renritec.app.ui.fragment.tabs.TabsFragmentParams
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.core.ui.BackPressHandler
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.ActivityRootBinding
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.ui.activity.BaseActivity
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.rutubecore.utils.share

/**
 * Base of the mobile root screen: the Moxy host of [RootPresenter] (its binder is
 * `CoreRootActivity$$PresentersBinder`) and owner of the tab router that feed cells and screens
 * reach through the activity. It is a [BaseActivity], the host the player UI providers are built
 * for. While resumed it hands the subclass the deep links ([observeDeeplinks]), the submenu events
 * of [SubmenuManager] and the popup notifications of the presenter's notification manager.
 */
abstract class CoreRootActivity : BaseActivity(), RootView {

    @InjectPresenter
    lateinit var presenter: RootPresenter

    private val submenuManager: SubmenuManager by inject()

    /** The root layout's views (the screen and dialog containers), bound in [onCreate] as the layout is set. */
    lateinit var binding: ActivityRootBinding
        private set

    /** Told by the router of each back navigation: the presenter tracks the back event. */
    protected val backNavigationListener: () -> Unit = { presenter.analytycsTrackBackEvent() }

    abstract val router: CoreRootActivityRouter

    /** The activity's hold on the player: the player UI now attached. */
    abstract val playerActivityDelegate: PlayerActivityDelegate

    /** Handles the deep links of the presenter's deep link manager. */
    abstract val deeplinkRootNavigator: DeeplinkRootNavigator

    /** The tabs screen for [params] (a link opened from a feed item). */
    abstract fun getTabsFragment(params: TabsFragmentParams): CoreTabsFragment

    /** Starts collecting the deep links; called once from [onCreate]. */
    abstract fun observeDeeplinks()

    abstract fun openVideoByUrl(url: String)

    /** Shows or dismisses the submenu sheet as [SubmenuManager] asks. */
    abstract fun onReceiveSubmenuEvents(submenuEvent: SubmenuEvent)

    abstract fun showPopupNotification(notification: PopupNotification)

    /** Called by the router on every change of the root fragment stack. */
    abstract val onFragmentStackChange: (FragmentStackChange) -> Unit

    /** Theme of the alert dialogs that screens opened here (the category selector) show. */
    abstract val categorySelectorAlertDialogTheme: Int

    abstract fun dismissCurrentPopupNotification(withAnimation: Boolean)

    /** Handles an incoming intent that carries no link. */
    abstract fun handleNotUrlIntent(intent: Intent?)

    /** The intent the activity was started with, once it is resolved. */
    abstract suspend fun getInitialIntentAsync(): Intent?

    private var mvpDelegate: MvpDelegate<out CoreRootActivity>? = null

    fun getMvpDelegate(): MvpDelegate<*> = mvpDelegate ?: MvpDelegate(this).also { mvpDelegate = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRootBinding.bind(layoutInflater.inflate(R.layout.activity_root, null))
        setContentView(binding.root)
        getMvpDelegate().onCreate(savedInstanceState)
        // A fresh start shows the main screen, with the link the activity was started with.
        if (savedInstanceState == null) {
            lifecycleScope.launch { router.pushMainFragment(false, getInitialIntentAsync()?.dataString, isFromStartApp = true) }
        }
        observeDeeplinks()
        // The back key goes first to the player on screen (its own steps: fullscreen to general to mini), then to the router
        // (dialog, top screen, BackPressHandler, then a pop); the router keeps the last screen, so back there closes the root.
        onBackPressedDispatcher.addCallback(this) {
            val player = playerActivityDelegate.playerUi?.takeIf { it.isVisible() }?.getPlayerFragment() as? BackPressHandler
            if (player?.onBackPressed() != true && !router.onBackPressed()) finish()
        }
        // Mended: the videos the presenter sends to the new player open in it (nothing read these events).
        presenter.playerRootPresenterHelper.openVideoInNewPlayerEvent
            .onEach { playerActivityDelegate.openVideo(it, get()) }
            .launchIn(lifecycleScope)
        submenuManager.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { onReceiveSubmenuEvents(it) }
            .launchIn(lifecycleScope)
        presenter.popupNotificationManager.observe()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { showPopupNotification(it) }
            .launchIn(lifecycleScope)
        presenter.popupNotificationManager.observeDismiss()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { dismissCurrentPopupNotification(true) }
            .launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        getMvpDelegate().onAttach()
    }

    override fun onResume() {
        super.onResume()
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
        if (isFinishing) {
            getMvpDelegate().onDestroy()
        }
    }

    /**
     * Opens the sign-in fragment: over the screens (fullscreen container) or pushed onto the
     * screen stack.
     */
    open fun openDraneVik(fragment: Fragment, isFullscreen: Boolean) {
        if (isFullscreen) {
            router.pushCommonFullscreenFragment(fragment)
        } else {
            router.pushCommonFragment(fragment)
        }
    }

    /** The main screen (the fragment under its tag on the root stack), null while none is added. */
    fun findMainFragment(): Fragment? = supportFragmentManager.findFragmentByTag(CoreRootActivityRouter.MAIN_FRAGMENT_TAG)

    /** Dismisses the submenu sheet if one is shown (the sheet is shown under [SUBMENU_TAG]). */
    fun dismissSubmenuFragment() {
        (supportFragmentManager.findFragmentByTag(SUBMENU_TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    override fun setFullscreenMode(isFullscreen: Boolean) {
        playerActivityDelegate.playerUi?.setFullscreenMode(isFullscreen)
    }

    override fun setHiddenScreen(isHidden: Boolean) {
        playerActivityDelegate.playerUi?.setHiddenScreen(isHidden)
    }

    override fun minimizePlayer() {
        playerActivityDelegate.playerUi?.minimizePlayer()
    }

    override fun maximizePlayer() {
        playerActivityDelegate.playerUi?.maximizePlayer()
    }

    override fun maximizePlayerScreen() {
        playerActivityDelegate.playerUi?.maximizePlayer()
    }

    override fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo) {
        playerActivityDelegate.clickInfo = resourceClickInfo // Mended: the open that follows pages through the click's feed.
        playerActivityDelegate.playerUi?.animatePlayerOpen(resourceClickInfo)
    }

    override fun resetScreens() {
        router.resetScreens()
    }

    override fun openSearch(query: String) {
        router.openSearch(query)
    }

    override fun navigateToFeedScreen(fragment: CoreTabsFragment) {
        router.pushFragment(fragment)
    }

    /** An alert in the activity's dialog theme; with [quit] its OK button closes the activity. */
    override fun showErrorDialog(header: String, text: String, quit: Boolean) {
        AlertDialog.Builder(this, categorySelectorAlertDialogTheme)
            .setTitle(header)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (quit) {
                    finish()
                }
            }
            .create()
            .show()
    }

    override fun closePopFragment() {
        router.popFragment()
    }

    /** Hands the link to the app that handles it; without one the link is dropped. */
    override fun openLinkWithApp(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun showShare(text: String) {
        share(this, text)
    }

    override fun allowScreenSleep(allowed: Boolean) {
        if (allowed) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun logClickSearch(source: String) {
        presenter.logClickSearch(source, null)
    }

    private companion object {
        const val SUBMENU_TAG = "SubmenuBottomSheetDialog"
    }
}
