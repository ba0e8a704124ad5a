package ru.renritec.rutubecore.ui.activity.tabs

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter

/**
 * Base of the mobile root screen: the Moxy host of [RootPresenter] (its binder is
 * `CoreRootActivity$$PresentersBinder`) and owner of the tab router that feed cells and screens
 * reach through the activity.
 */
abstract class CoreRootActivity : AppCompatActivity(), RootView {

    @InjectPresenter
    lateinit var presenter: RootPresenter

    abstract val router: CoreRootActivityRouter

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
        getMvpDelegate().onCreate(savedInstanceState)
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

    /** Dismisses the submenu sheet if one is shown (the sheet is shown under [SUBMENU_TAG]). */
    fun dismissSubmenuFragment() {
        (supportFragmentManager.findFragmentByTag(SUBMENU_TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    fun logClickSearch(source: String) {
        presenter.logClickSearch(source, null)
    }

    private companion object {
        const val SUBMENU_TAG = "SubmenuBottomSheetDialog"
    }
}
