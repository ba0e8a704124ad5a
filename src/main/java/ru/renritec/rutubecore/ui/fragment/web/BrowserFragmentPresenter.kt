/*
 * Holds the browser screen's arguments and gives their URL to the fragment. When it is created, it
 * gets its analytics logger from the application component and reports the URL being shown.
 */
package ru.renritec.rutubecore.ui.fragment.web

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import javax.inject.Inject
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp

@InjectViewState
class BrowserFragmentPresenter(
        private val params: BrowserFragmentParams
) : MvpPresenter<MvpView>() {

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    val url: String
        get() = params.url

    /**
     * Injection has to run before the logger call, because the logger is a lateinit field.
     */
    init {
        RtApp.component.inject(this)

        mainAppAnalyticsLogger.onShowWebView(url)
    }
}
