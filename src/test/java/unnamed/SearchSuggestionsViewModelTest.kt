/*
 * Starts the API server with one channel and one video, points the network settings' host at it
 * and builds the Koin graph from appStartModule. History is wrapped around the graph's
 * LocalSearchHistoryDataSource and seeded, and the same view model is then asked three times with
 * different modes and query lengths. Each result's suggestions are read back as query and source
 * pairs for comparison.
 */
package unnamed

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestionsRepository

/**
 * The search box's suggestions over the start's graph: the search repository asks the API server stand-in, the history
 * is the start's local search history (the history repository's own file is not in the tree, so the test hands the
 * local source on). History mode lists history then suggestions; otherwise a query of one letter shows history only and
 * a longer one the server's suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsViewModelTest {

    /**
     * A field initializer, so each test instance starts its own server, stopped again in tearDown.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel"}],
               "videos":[{"id":"v3","title":"Night tram ride","channel_id":"10","hits":"20"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun historyAndServerSuggestionsAreMergedByMode() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously and runs before startKoin, so the host is in place before
        // any component of the graph is created.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val local = koin.get<LocalSearchHistoryDataSource>()
        val history = object : SearchHistoryRepository {
            override fun clearCache() = Unit
            // Every member forwards to the local source; clearLocalHistory maps to the same
            // clearHistory call, and clearCache does nothing.
            override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean) = local.getHistory(query, shouldUseFrequencyComparator)
            override suspend fun saveToHistory(query: String) = local.saveToHistory(query)
            override suspend fun removeFromHistory(query: String) = local.removeFromHistory(query)
            override suspend fun clearHistory() = local.clearHistory()
            override suspend fun clearLocalHistory() = local.clearHistory()
        }
        // "tram 7" is saved twice and "trains" once, later; the expected lists hold a single "tram
        // 7" ahead of "trains", so repeats merge into one entry and order follows how often a
        // query was saved, not how recently.
        history.saveToHistory("tram 7")
        history.saveToHistory("tram 7")
        history.saveToHistory("trains")
        // The SearchSettings object overrides nothing, so only its default members apply; the
        // fourth argument's type is inferred from the constructor.
        val viewModel = SearchSuggestionsViewModel(koin.get<SearchSuggestionsRepository>(), history, object : SearchSettings {}, koin.get())

        // Each suggestion is cast to SearchAutocompleteKey; any other type fails the test with a
        // ClassCastException.
        fun SearchContent.items() = suggestions.map { (it as SearchAutocompleteKey).let { key -> key.query to key.type } }

        // "tra" matches both saved queries and the server's video title "Night tram ride".
        val merged = viewModel.loadSuggestions("tra", historyMode = true, coldStart = true)
        assertEquals(
            listOf("tram 7" to SuggestionSource.HISTORY, "trains" to SuggestionSource.HISTORY, "Night tram ride" to SuggestionSource.SUGGEST),
            merged.items(),
        )
        assertEquals(listOf("Night tram ride" to SuggestionSource.SUGGEST), viewModel.loadSuggestions("tra", historyMode = false, coldStart = true).items())
        val short = viewModel.loadSuggestions("t", historyMode = false, coldStart = true)
        assertEquals(listOf("tram 7" to SuggestionSource.HISTORY, "trains" to SuggestionSource.HISTORY), short.items())
        assertEquals(true, short.isOnlyHistoryAutocomplete)
    }
}
