/*
 * Drives the settings screen: the constructor injects dependencies, subscribes to authorization
 * changes, logs the screen event and pushes the stored forward and rewind seconds into the view
 * state. attachView and onAuthChanged both push the current login flag, so the view matches the
 * session after reattaching or after a login or logout elsewhere. Link actions open pages through
 * rootPresenter. The seek-step setting is a two-step exchange: onForwardClick or onBackwardClick
 * records the direction and opens the choice, then onSecondsSelected saves the pick to the
 * matching preference. onDestroy removes the listener added in the constructor.
 */
package ru.renritec.rutubecore.ui.fragment.settings

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationChangeListener
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.prefs.Prefs
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.utils.Constants

@InjectViewState
class SettingsFragmentPresenter() : MvpPresenter<SettingsView>(), AuthorizationChangeListener {

    /**
     * While null, the browser actions do nothing and giveFeedback treats the played-video list as
     * empty.
     */
    var rootPresenter: RootPresenter? = null
    @Inject
    lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger
    @Inject
    internal lateinit var prefs: Prefs
    /**
     * Set by the last forward or backward click and read by onSecondsSelected; it starts false, so
     * a selection with no earlier click is saved as the rewind value.
     */
    private var wasClickedForward = false

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    init {
        // Must run first: the lateinit fields used on the next lines are filled only by this
        // injection.
        RtApp.component.inject(this)
        authorizationManager.addListener(this)
        mainAppAnalyticsLogger.onScreenSettings()
        // These commands are queued even though no view is attached yet, so the view receives the
        // stored values when it attaches.
        viewState.apply {
            setForwardSeconds(prefs.loadForwardSeconds())
            setRewindSeconds(prefs.loadBackwardSeconds())
        }
    }

    override fun attachView(view: SettingsView?) {
        super.attachView(view)
        viewState.updateLoginState(authorizationManager.isLoggedIn)
    }

    fun clearSearchHistory() {
        // todo resolve clear search history
    }

    fun aboutRenritec() {
        rootPresenter?.showBrowser("https://video-portal.example/info/about_company/#history")
    }

    // Opens the feedback form prefilled with session, device, recent videos, user and install data
    fun giveFeedback() {
        // A null rootPresenter or null list gives an empty list, which later produces an empty
        // Field8.
        val userEvents: List<String> = rootPresenter?.playedVideos ?: mutableListOf()
        // Keeps the five most recent entries, e.g. [a,b,c,d,e,f,g] becomes [c,d,e,f,g]; shorter
        // lists are kept whole.
        val result = userEvents.takeLast(5)
        var videoIds = ""
        // Joins with commas and no trailing comma, e.g. [c,d,e] gives "c,d,e".
        result.forEachIndexed { i, s ->
            videoIds += s
            if (i < result.lastIndex) videoIds += ","
        }
        val version = Build.VERSION.RELEASE
        val fingerPrint = Build.FINGERPRINT
        val field6 = SharedPrefs.getInstance(context).sessionUUID
        // Joins the device fingerprint, the OS release and a fixed suffix with colons.
        val field7 = "$fingerPrint:$version:29.1.3"
        val field11 = SharedPrefs.getInstance(context).installUUID
        // An empty string when nobody is logged in, leaving Field10 blank.
        val userId = authorizationManager.authorizedUser?.userId ?: ""
        val url =
            "https://video-portal.example/forms/11/?Field6=$field6&Field7=$field7&Field8=$videoIds&Field9=&Field10=$userId&Field11=$field11"
        rootPresenter?.showBrowser(url)
    }

    fun privacyPolicy() {
        rootPresenter?.showBrowser("https://video-portal.example/info/privacy/")
    }

    fun logout() {
        // Cookies are cleared before the session ends; any exception here is ignored so logout
        // still proceeds.
        try {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } catch (e: Exception) {
        }

        mainAppAnalyticsLogger.onProfileLogout()
        authorizationManager.logout()
        // Queued with AddToEndStrategy, so a view that attaches later also receives it.
        viewState.closeFragment()
    }

    fun termsOfUse() {
        rootPresenter?.showBrowser("https://video-portal.example/info/agreement/")
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        // The user arguments are not used; the flag is read back from authorizationManager.
        viewState.updateLoginState(authorizationManager.isLoggedIn)
    }

    fun onBackwardClick() {
        wasClickedForward = false
        // Rewind choices are the forward constants negated, e.g. 10 becomes -10, so the stored
        // backward value is expected to be negative.
        viewState.openSecondsChoice(prefs.loadBackwardSeconds(), Constants.FAST_FORWARD_SECONDS.map { -it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in the constructor so the manager no longer calls this presenter
        // after destruction.
        authorizationManager.removeListener(this)
    }

    fun onForwardClick() {
        wasClickedForward = true
        viewState.openSecondsChoice(prefs.loadForwardSeconds(), Constants.FAST_FORWARD_SECONDS)
    }

    fun onSecondsSelected(selected: Int) {
        // The direction comes from the most recent click, so the dialog must have been opened by
        // onForwardClick or onBackwardClick.
        if (wasClickedForward) {
            prefs.saveForwardSeconds(selected)
            viewState.setForwardSeconds(selected)
        } else {
            prefs.saveBackwardSeconds(selected)
            viewState.setRewindSeconds(selected)
        }
    }

}
