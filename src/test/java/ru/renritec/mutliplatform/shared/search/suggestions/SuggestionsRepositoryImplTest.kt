package ru.renritec.mutliplatform.shared.search.suggestions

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
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.shared.search.suggestions.models.SearchSuggestionsResponse
import ru.renritec.mutliplatform.shared.search.suggestions.models.toDomain

/** Search suggestions through the app's repository against the API server stand-in, with the data this run loads. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsRepositoryImplTest {

    /**
     * Forest walk and Forest Channel match forest, Night tram ride matches tram, and nothing
     * matches submarine.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel","subscribers_count":"1200"}],
               "videos":[{"id":"v1","title":"Forest walk","channel_id":"10","hits":"5400","publication_ts":"2026-03-01T08:00:00"},
                         {"id":"v3","title":"Night tram ride","channel_id":"10","hits":"20","publication_ts":"2026-05-20T22:15:00"}]}"""
        ).jsonObject
    ).start()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each moko resource is looked up by its resourceId in the application's Android resources.
     */
    private val resources = object : ResourcesProvider {
        override fun getString(stringRes: StringResource) = context.getString(stringRes.resourceId)
        override fun getString(stringRes: StringResource, vararg formatArgs: Any) =
            context.getString(stringRes.resourceId, *formatArgs)
        override fun getQuantityString(pluralRes: PluralsResource, quantity: Int) =
            context.resources.getQuantityString(pluralRes.resourceId, quantity)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun itemsOfAnUnknownTypeOrWithoutIdAreDropped() {
        assertNull(SearchSuggestionsResponse.SuggestItem(type = "podcast", id = "p1").toDomain(resources))
        assertNull(SearchSuggestionsResponse.SuggestItem(type = "video", title = "No id").toDomain(resources))
        assertEquals(SearchSuggestion.Text("forest"), SearchSuggestionsResponse.SuggestItem(type = "text", text = "forest").toDomain(resources))
    }

    @Test
    fun searchReturnsWhatMatchesAndNothingForNoMatch() = runBlocking {
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request(block)
        }
        val ktorfit = Ktorfit.Builder().baseUrl(server.baseUrl).httpClient(client).build()
        val repository = SuggestionsRepositoryImpl(createSuggestionsDataSource(ktorfit, executor), resources)

        // The video is expected before the channel, in the order v1 then 10.
        val found = repository.getSuggestions("forest").result
        // Every item must be either a Video or a Channel. Any other type makes the cast throw,
        // which fails the test.
        assertEquals(listOf("v1", "10"), found.map { (it as? SearchSuggestion.Video)?.id ?: (it as SearchSuggestion.Channel).id })
        // The video's description is expected to start with the first digit of its hits value,
        // 5400.
        assertTrue((found[0] as SearchSuggestion.Video).description!!.startsWith("5"))
        // The uppercase TRAM still matches Night tram ride, and autocomplete returns plain title
        // strings.
        assertEquals(listOf("Night tram ride"), repository.getAutocompleteSuggestions("TRAM").result)

        // A query with no match gives empty lists from both calls.
        assertEquals(emptyList<SearchSuggestion>(), repository.getSuggestions("submarine").result)
        assertEquals(emptyList<String>(), repository.getAutocompleteSuggestions("submarine").result)
    }
}
