/*
 * Builds SearchSuggestInteractor by hand from an in-memory history and the real
 * SuggestionsRepositoryImpl. Its data source comes from a Ktorfit instance and a RequestExecutor,
 * which both use one OkHttp client aimed at a local API server. The test sends queries through
 * update and collects suggestState until a SearchSuggestResults arrives. It checks that history
 * comes before server items, and that an unmatched query gives an empty result with its isEmpty
 * flag set. The server starts when the test instance is built and is stopped after each test.
 */
package ru.renritec.mutliplatform.shared.search.suggest

import apiserver.ApiServer
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.suggestions.SearchSuggestion
import ru.renritec.mutliplatform.shared.search.suggestions.SuggestionsRepositoryImpl
import ru.renritec.mutliplatform.shared.search.suggestions.createSuggestionsDataSource

/**
 * The mobile search's suggestions: the user's matching history first, then what the app's
 * suggestions repository finds on the API server stand-in; a query nothing matches is flagged empty.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestInteractorTest {

    /**
     * One channel and one video both carry Forest in their names. The test checks only the video,
     * at index 1, after the history entry.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel","subscribers_count":"1200"}],
               "videos":[{"id":"v1","title":"Forest walk","channel_id":"10","hits":"5400","publication_ts":"2026-03-01T08:00:00"}]}"""
        ).jsonObject
    ).start()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Resolves each moko resource through its resourceId against the Robolectric application's
     * Android resources. Format arguments are passed on with the spread operator.
     */
    private val resources = object : ResourcesProvider {
        override fun getString(stringRes: StringResource) = context.getString(stringRes.resourceId)
        override fun getString(stringRes: StringResource, vararg formatArgs: Any) =
            context.getString(stringRes.resourceId, *formatArgs)
        override fun getQuantityString(pluralRes: PluralsResource, quantity: Int) =
            context.resources.getQuantityString(pluralRes.resourceId, quantity)
    }

    /** The user's saved searches, matched by prefix as the app's history does. */
    private val history = object : SearchHistoryRepository {
        // Only forest birds matches forest, and nothing here matches submarine.
        val saved = mutableListOf("forest birds", "city")
        override fun clearCache() = Unit
        override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean) =
            saved.filter { it.startsWith(query, ignoreCase = true) }
        override suspend fun saveToHistory(query: String) { saved.add(0, query) }
        override suspend fun removeFromHistory(query: String) { saved.remove(query) }
        override suspend fun clearHistory() = saved.clear()
        override suspend fun clearLocalHistory() = saved.clear()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun historyComesBeforeTheServersSuggestionsAndNoMatchIsEmpty() = runBlocking {
        // ContentNegotiation with json() lets response bodies be decoded by kotlinx serialization.
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        // Each request block is forwarded to the same client that Ktorfit uses, so both paths
        // reach the same server.
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request(block)
        }
        val ktorfit = Ktorfit.Builder().baseUrl(server.baseUrl).httpClient(client).build()
        val interactor = SearchSuggestInteractor(
            history,
            SuggestionsRepositoryImpl(createSuggestionsDataSource(ktorfit, executor), resources),
        )

        interactor.update("forest", searchInProfile = true)
        // Non-result states are skipped, and the 20-second timeout fails the test instead of
        // hanging it.
        val found = withTimeout(20_000) { interactor.suggestState.first { it is SearchSuggestResults } } as SearchSuggestResults
        assertEquals("forest", interactor.getCurrentQuery())
        // Index 0 is the matching history entry, and index 1 is the server's video with id v1.
        assertEquals(SearchSuggestion.History("forest birds"), found.items.first())
        assertEquals("v1", (found.items[1] as SearchSuggestion.Video).id)
        assertFalse(found.isEmpty)

        // A query that matches neither the history nor the server data.
        interactor.update("submarine", searchInProfile = true)
        val none = withTimeout(20_000) {
            // The identity check stops the result already seen for forest from being accepted
            // again as the answer for submarine.
            interactor.suggestState.first { it is SearchSuggestResults && it !== found }
        } as SearchSuggestResults
        assertTrue(none.items.isEmpty())
        // An unmatched query yields no items and sets isEmpty.
        assertTrue(none.isEmpty)
    }
}
