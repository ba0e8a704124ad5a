/*
 * Starts Koin with only appStartModule and saves four texts, one of them repeated, through the
 * local history data source. It then reads them back by the prefix ca with and without the
 * frequency comparator. tearDown calls stopKoin so the next test can start its own Koin.
 */
package ru.renritec.mutliplatform.shared.search.history

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource
import unnamed.appStartModule

/** The start's local search history: saved texts are read back by prefix, a repeated one first. */
@RunWith(RobolectricTestRunner::class)
class LocalSearchHistoryFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savedSearchTextIsReadBack() = runBlocking {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule)
        }.koin
        val history = koin.get<LocalSearchHistoryDataSource>()
        history.saveToHistory("cars")
        history.saveToHistory("cats")
        history.saveToHistory("dogs")
        // cars is saved twice. With the frequency comparator it is expected before cats, and dogs
        // is dropped by the prefix.
        history.saveToHistory("cars")

        assertEquals(listOf("cars", "cats"), history.getHistory("ca", shouldUseFrequencyComparator = true))
        // A single removal drops cars completely, even though it was saved twice, leaving only
        // cats for ca.
        history.removeFromHistory("cars")
        assertEquals(listOf("cats"), history.getHistory("ca", shouldUseFrequencyComparator = false))
    }
}
