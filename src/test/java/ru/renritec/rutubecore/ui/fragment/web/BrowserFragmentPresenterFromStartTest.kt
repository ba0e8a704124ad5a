package ru.renritec.rutubecore.ui.fragment.web

import dagger.internal.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.rutubecore.ui.fragment.web"])
class BrowserFragmentPresenterFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun browserPresenterInjectedFromTheStartedComponentLogsTheWebViewItOpens() {
        // The start's component binds the no-op logger (AppModule): a recording one takes its place in that component.
        val shown = mutableListOf<String>()
        (RtApp.component as DaggerAppComponent.AppComponentImpl).provideMainAppAnalyticsLoggerProvider =
            Provider { object : IMainAppAnalyticsLogger by IMainAppAnalyticsLogger.STUB { override fun onShowWebView(url: String) { shown += url } } }

        val presenter = BrowserFragmentPresenter(BrowserFragmentParams("https://renritec.ru/info/agreement/"))

        assertEquals(listOf("https://renritec.ru/info/agreement/"), shown)
        assertEquals("https://renritec.ru/info/agreement/", presenter.url)
    }
}
