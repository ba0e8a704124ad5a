/*
 * Holds the URL that the browser fragment loads. On creation it fills its injected dependencies
 * from the app component and sends a ScreenWeb analytics event.
 */
package ru.renritec.app.ui.fragment.web

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent as AnalyticsEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

@InjectViewState
class BrowserFragmentPresenter(val params: BrowserFragmentParams) :
    MvpPresenter<BrowserView>() {

    /**
     * The lateinit fields below have no initializers, so the values injected here are kept.
     * Injection must run before sendEvent, because sendEvent uses analyticsManager.
     */
    init {
        (RtApp.component as AppComponent).inject(this)

        analyticsManager.sendEvent(AnalyticsEvent("ScreenWeb"))
    }

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var analyticsManager: AnalyticsManager

    fun getUrl() = params.url
}
