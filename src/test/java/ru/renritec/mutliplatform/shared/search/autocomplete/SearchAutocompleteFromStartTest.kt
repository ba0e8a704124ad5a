/*
 * Starts Koin over the Robolectric application with appStartModule plus a second module that
 * supplies the search history, the safe mode manager and the network executor, all tied to a local
 * API server. It then drives the autocomplete interactor through update and clearSearchHistory,
 * and waits on observeState for a Content or Empty state. Kotlin runs property initializers in
 * declaration order, so server and history exist before the koin initializer reads server.baseUrl
 * and history. The interactor is resolved lazily, after Koin has started. tearDown stops both the
 * server and Koin so that the next test instance can call startKoin again.
 */
package ru.renritec.mutliplatform.shared.search.autocomplete

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteType.HISTORY
import ru.renritec.mutliplatform.shared.search.autocomplete.SearchAutocompleteType.SUGGEST
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The search screens' autocomplete (the interactor the start's searchModule declares) over the start's suggestions
 * repository on the API server stand-in, the start's signed-in user (a guest here) and safe mode over the start's
 * settings (the network executor the manager takes as the start's Dagger component would give it). The history repository has no implementation in the build: an in-memory one matching by prefix stands in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAutocompleteFromStartTest {

    /**
     * The server holds a single video, Forest walk, which each test expects as the only SUGGEST
     * row for the query forest.
     */
    private val server = ApiServer(
        Json.parseToJsonElement("""{"videos":[{"id":"v1","title":"Forest walk","channel_id":"10"}]}""").jsonObject
    ).start()

    private val history = object : SearchHistoryRepository {
        // Five entries start with forest and one does not. The first test expects only four forest
        // entries ahead of the suggestion, while the one-letter test expects all five, so the
        // expected list lengths differ only by whether suggestions are shown.
        val saved = mutableListOf("forest 1", "forest 2", "forest 3", "forest 4", "forest 5", "city")
        override fun clearCache() = Unit
        // Matching is a case-insensitive prefix test and shouldUseFrequencyComparator is ignored,
        // so results keep list order. For example, getHistory("Forest") returns the five forest
        // entries and skips city.
        override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean) =
            saved.filter { it.startsWith(query, ignoreCase = true) }
        // Inserting at index 0 puts the newest saved query first.
        override suspend fun saveToHistory(query: String) { saved.add(0, query) }
        override suspend fun removeFromHistory(query: String) { saved.remove(query) }
        // Both clear calls empty the same list, so the clearing test can check saved.isEmpty()
        // whichever one the interactor uses.
        override suspend fun clearHistory() = saved.clear()
        override suspend fun clearLocalHistory() = saved.clear()
    }

    /**
     * The call to setEnabled(false) runs on the singleton that safeModeHidesAGuestsHistory later
     * switches on, so every other test starts with safe mode off.
     */
    private val koin: Koin = run {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the host is stored before startKoin resolves any
        // definition.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        startKoin {
            androidContext(context)
            modules(appStartModule, module {
                single<SearchHistoryRepository> { history }
                single { SafeModeManager(get(), get(), get()) }
                single { RtNetworkExecutor(context, Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP)) }
            })
        }.koin.also { it.get<SafeModeManager>().setEnabled(false) } // the settings store outlives a test
    }
    /**
     * Lazy, so the interactor is resolved on first use, from the Koin instance this test started.
     */
    private val interactor by lazy { koin.get<SearchAutocompleteInteractor>() }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * first with a predicate skips any earlier non-Content states. The 10-second timeout turns a
     * state that never arrives into a failure instead of a hang.
     */
    private fun content() = runBlocking {
        withTimeout(10_000) { interactor.observeState().first { it is SearchAutocompleteState.Content } }
            as SearchAutocompleteState.Content
    }

    @Test
    fun lastTypedQueryShowsFourHistoryEntriesThenTheServersSuggestions() {
        // Two updates are sent back to back, and the shown state must belong to the last one,
        // forest, rather than to f.
        interactor.update("f", isNeedHistoryAndSuggestions = true, shouldUseFrequencyComparator = false)
        interactor.update("forest", isNeedHistoryAndSuggestions = true, shouldUseFrequencyComparator = false)

        val shown = content()
        assertEquals("forest", shown.query)
        assertEquals(
            listOf("forest 1" to HISTORY, "forest 2" to HISTORY, "forest 3" to HISTORY, "forest 4" to HISTORY, "Forest walk" to SUGGEST),
            shown.list.map { it.query to it.type },
        )
    }

    @Test
    fun oneLetterShowsAllMatchingHistoryWithoutSuggestions() {
        // For one letter the state is flagged history-only, and all five matching entries are
        // shown, not four.
        interactor.update("f", isNeedHistoryAndSuggestions = true, shouldUseFrequencyComparator = false)

        val shown = content()
        assertTrue(shown.isOnlyHistoryAutocomplete)
        assertEquals(listOf("forest 1", "forest 2", "forest 3", "forest 4", "forest 5"), shown.list.map { it.query })
    }

    @Test
    fun safeModeHidesAGuestsHistory() {
        // Safe mode is switched on before the query, and the expected list then holds the server's
        // suggestion with no HISTORY rows.
        koin.get<SafeModeManager>().setEnabled(true)
        interactor.update("forest", isNeedHistoryAndSuggestions = true, shouldUseFrequencyComparator = false)

        assertEquals(listOf("Forest walk" to SUGGEST), content().list.map { it.query to it.type })
    }

    @Test
    fun clearingTheHistoryEmptiesTheList() {
        interactor.update("forest", isNeedHistoryAndSuggestions = true, shouldUseFrequencyComparator = false)
        // Waiting for Content first ensures the history was shown before it is cleared.
        content()

        interactor.clearSearchHistory()
        // The Empty state must be observed before the saved list is checked.
        runBlocking { withTimeout(10_000) { interactor.observeState().first { it == SearchAutocompleteState.Empty } } }
        assertTrue(history.saved.isEmpty())
    }
}
