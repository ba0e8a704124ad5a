/*
 * Sends the "showcase content shown" analytics event while the screen is resumed, acting both as a
 * ViewModel and as a lifecycle observer once it is registered. The URL, response and selected tab
 * are read through provider lambdas at send time, so each event reflects the current values. The
 * tracker is injected through Koin. Instances come only from the nested Factory because the
 * constructor is private.
 */
package ru.renritec.app.ui.fragment.showcase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse as ShowcaseResponse


internal class ShowcaseViewModel private constructor(
    private val showcaseUrlProvider: () -> String,
    private val showcaseResponseProvider: () -> ShowcaseResponse?,
    private val selectedTabProvider: () -> Tab?
) : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val showcaseEventTracker: ShowcaseEventTracker by inject()
    /**
     * This flag is set true in onResume and false in onPause, and it gates onContentShown so that
     * content loaded while paused sends nothing.
     */
    private var isResumed: Boolean = false

    fun onContentShown() {
        if (isResumed) {
            sendContentShownAnalytics()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        // Each resume sends the event once more, even if it was already sent for the same content.
        sendContentShownAnalytics()
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
    }

    private fun sendContentShownAnalytics() {
        // Nothing is sent until a showcase response exists.
        val showcase = showcaseResponseProvider() ?: return
        val selectedTab = selectedTabProvider()
        val showcaseUrl = showcaseUrlProvider()

        showcaseEventTracker.onContentShown(
            showcaseUrl = showcaseUrl,
            slug = selectedTab?.slug ?: showcase.slug ?: "na",
            tabName = selectedTab?.title.orEmpty()
        )
    }

    class Factory(
        private val showcaseUrlProvider: () -> String,
        private val showcaseResponseProvider: () -> ShowcaseResponse?,
        private val selectedTabProvider: () -> Tab?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The same ShowcaseViewModel is returned whatever modelClass is requested, hence the
         * unchecked cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ShowcaseViewModel(
                showcaseUrlProvider,
                showcaseResponseProvider,
                selectedTabProvider
            ) as T
        }
    }
}
