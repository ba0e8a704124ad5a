package ru.renritec.app

import android.content.Context
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AdSdkHolder
import unnamed.DependencyContext

@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class)
class RtAppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun applicationStartsAndSchedulesTheDailyRecommendationsUpdate() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertTrue(context is RtApp)
        // onCreate in the main process started the dependency container and, on the main thread,
        // the ad SDK and the daily recommendations work.
        assertNotNull(DependencyContext.container)
        assertNotNull(org.koin.core.context.GlobalContext.get().get<ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository>())
        assertTrue(AdSdkHolder.instance!!.isStarted)
        val daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork("tv_recoms_daily_update").get()
        assertEquals(1, daily.size)
    }
}
