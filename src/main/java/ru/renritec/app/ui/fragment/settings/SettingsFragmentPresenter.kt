/*
 * Backs the settings screen: it stores the fast-forward and rewind step seconds, toggles
 * adult-content confirmation, logs out, clears search history and opens feedback or info pages.
 * The `init` block injects every dependency and then reads them. It also registers the presenter
 * as an auth listener, which `onDestroy` undoes. View updates go through `viewState`, so values
 * pushed before a view attaches reach it later. The seconds dialog is a two-step sequence:
 * `onForwardClick` or `onBackwardClick` must run first, because `onSecondsSelected` relies on the
 * flag they set. Actions that depend on `rootPresenter` do nothing while it is null.
 */
package ru.renritec.app.ui.fragment.settings

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import shared.core.common.manager.adult.AdultManager
import shared.core.common.manager.launch.LaunchTracker
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthChangeListener
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.model.db.DaoConfig
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.utils.Constants
import ru.renritec.rutubeapi.manager.prefs.SharedPrefs
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * The annotation makes the MVP library create a view state for this presenter, so `viewState`
 * calls are queued for views that attach later rather than lost.
 */
@InjectViewState
class SettingsFragmentPresenter : MvpPresenter<SettingsView>(),
        AuthChangeListener {

    @Inject internal lateinit var prefs: Prefs
    @Inject internal lateinit var authorizationManager: AuthorizationManager
    @Inject internal lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var syncManager: SyncManager
    @Inject internal lateinit var isAdultManager: AdultManager
    @Inject internal lateinit var context: Context
    @Inject internal lateinit var greenDao: DaoConfig
    @Inject internal lateinit var launchTracker: LaunchTracker
    @Inject lateinit var networkExecutor: RtNetworkExecutor
    /**
     * Set from outside; while it is null, the browser and theme methods below silently do nothing.
     */
    var rootPresenter: RootPresenter? = null

    /**
     * Records which dialog was opened last, so `onSecondsSelected` knows which preference to
     * write. It starts as false, so a selection made without a prior click is saved as rewind.
     */
    private var wasClickedForward = false

    init {
        (RtApp.component as AppComponent).inject(this)

        authorizationManager.addAuthListener(this)

        analyticsManager.sendEvent(AnalyticsEvent("ScreenSettings"))

        viewState.setForwardSeconds(prefs.getForwardSeconds())
        viewState.setRewindSeconds(prefs.getRewindSeconds())
    }

    override fun attachView(view: SettingsView?) {
        super.attachView(view)

        // Reads the current auth state each time a view attaches, on top of the updates that
        // `onAuthChanged` delivers.
        viewState.updateLoginState(authorizationManager.isAuthorized())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the listener added in `init`, so the manager stops calling a destroyed
        // presenter.
        authorizationManager.removeAuthListener(this)
    }

    // region on/off adult
    fun setIsAdultChecked(adult: Boolean) {
        isAdultManager.isConfirmed = adult
    }

    fun isAdultConfirmed() = isAdultManager.isConfirmed

    //endregion

    // region logout
    fun logout() {
        try {
            // Для АПИ 22 и выше
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val cookieSyncMngr = CookieSyncManager.createInstance(context)
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        } catch (e: Exception) {
            // nothing
        }

        analyticsManager.sendEvent(AnalyticsEvent("SettingsLogout"))

        // Logs the user out and then starts a sync with an empty callback; the fragment is closed
        // right away, without waiting for the sync.
        authorizationManager.logout(null)
        syncManager.sync { }

        viewState.closeFragment()
    }
    //endregion

    // region forward rewind
    fun onForwardClick() {
        wasClickedForward = true

        viewState.openSecondsChoice(prefs.getForwardSeconds(), Constants.secondsVariants)
    }

    fun onBackwardClick() {
        wasClickedForward = false

        val rewindSeconds = prefs.getRewindSeconds()
        // Rewind choices are the forward variants negated, so a variant of 10 is offered as -10.
        // The stored rewind value is passed through unchanged.
        val list = Constants.secondsVariants.map { it * -1 }

        viewState.openSecondsChoice(rewindSeconds, list)
    }

    fun onSecondsSelected(selected: Int) {

        // The flag set by the last click decides the target; for example, after `onBackwardClick`,
        // a pick of -10 is saved as the rewind seconds.
        if (wasClickedForward) {
            prefs.setForwardSeconds(selected)
            viewState.setForwardSeconds(selected)
        } else {
            prefs.setRewindSeconds(selected)
            viewState.setRewindSeconds(selected)
        }
    }
    //endregion

    fun clearSearchHistory() {
        analyticsManager.sendEvent(AnalyticsEvent("SettingsClearHistory"))
        // The analytics event is sent before the DAO clears all search history rows.
        greenDao.searchHistoryDao.clear()
    }

    override fun onAuthChanged(oldUser: AuthorizedUser?, newUser: AuthorizedUser?) {
        viewState.updateLoginState(authorizationManager.isAuthorized())
    }

    fun termsOfUse() {
        rootPresenter?.showBrowser("https://renritec.ru/info/agreement/")
    }

    fun privacyPolicy() {
        rootPresenter?.showBrowser("https://renritec.ru/info/privacy/")
    }

    fun aboutRenritec() {
        rootPresenter?.showBrowser("https://renritec.ru/info/about_company/#history")
    }

    fun giveFeedback() {
        // Only the last five played videos are used; for example, the list a,b,c,d,e,f,g becomes
        // "c,d,e,f,g". The index check keeps a comma off the end, and a null presenter or an empty
        // list gives an empty string.
        val videos = (rootPresenter?.playedVideos ?: ArrayList()).takeLast(5)
        val strPlayedVideos = StringBuilder()

        val lastIndex = videos.lastIndex
        videos.forEachIndexed { index, video ->
            strPlayedVideos.append(video)
            if (index < lastIndex) {
                strPlayedVideos.append(",")
            }
        }

        val playedVideos = strPlayedVideos.toString()

        val osVersion = Build.VERSION.RELEASE
        val phoneModel = Build.FINGERPRINT
        val sessionUUID = SharedPrefs.getInstance(context).getSessionUUID()
        val installUUID = SharedPrefs.getInstance(context).getInstallUUID()
        // With no signed-in user, the user field is sent empty.
        val userUUID = authorizationManager.getUser()?.userId ?: ""
        val appVer = "24.0.11-android"

        // Field7 joins the build fingerprint, OS release and app version with colons, and Field9
        // is always left empty.
        val url = "https://renritec.ru/forms/11/?Field6=$sessionUUID&Field7=$phoneModel:$osVersion:$appVer&Field8=$playedVideos&Field9=&Field10=$userUUID&Field11=$installUUID"

        rootPresenter?.showBrowser(url)
    }

    fun changeAppTheme(isBlack: Boolean) {
        rootPresenter?.changeAppTheme(isBlack)
    }
}
