/*
 * Drives PaginatedShortsLoadManager with an in-memory LinkPaginator and a PlayOptionsProvider that
 * answers every id with Failed(id, 404), so play options need no server. A loadNext followed by a
 * reload at index 1 must yield two results in order. The first is a Replaced holding the
 * paginator's page "a", "b" with play options attached. The second is an Inserted at index 1 for
 * the reloaded short "b".
 */
package ru.renritec.player.plugin.renritec.shorts

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import paging.PageInfo
import paging.PaginatedItem
import ru.renritec.multiplatform.core.paging.link.LinkPaginator
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.shorts.data.datasource.RawStringDataSource
import ru.renritec.player.plugin.renritec.shorts.player.PaginatedShortsLoadManager
import ru.renritec.player.plugin.renritec.shorts.utils.Loader

/** The paginated shorts loader hands on the paginator's next page, each short with its play options. */
class PaginatedShortsLoadManagerTest {

    private class Item(override val id: String) : PaginatedItem

    /**
     * No links and hasNext false, so the paginator has nothing after this one page.
     */
    private class Page(override val content: List<PaginatedItem>) : PageInfo {
        override val nextPageUrl: String? = null
        override val hasNext: Boolean? = false
        override val prevPageUrl: String? = null
        override val hasPrev: Boolean? = false
    }

    private val playOptionsProvider = object : PlayOptionsProvider {
        // Failed carries the requested id, so the assertions can tell which short each result's
        // options belong to.
        override suspend fun get(videoId: String, pepper: String): PlayOptions = PlayOptions.Failed(videoId, 404)
    }

    @Test
    fun nextPageComesWithPlayOptionsAndAReloadKeepsItsIndex() = runBlocking {
        val manager = PaginatedShortsLoadManager(playOptionsProvider, RawStringDataSource(HttpClient(OkHttp)))
        // The paginator starts at "start" and gets the two-item page only for that URL. Any other
        // URL gives null.
        manager.paginator = LinkPaginator<PaginatedItem, PageInfo>("start") { url ->
            if (url == "start") Page(listOf(Item("a"), Item("b"))) else null
        }

        manager.loadNext(RenritecShortsContent("current"))
        manager.reload(RenritecShortsContent("b"), 1)
        // take(2) ends collection after two results. withTimeout fails the test if fewer than two
        // arrive within 20 s.
        val results = withTimeout(20_000) { manager.loadResults().take(2).toList() }

        val next = results[0]
        // assertTrue with an is check lets the compiler smart-cast next, so next.data is read as
        // Replaced data.
        assertTrue(next is Loader.LoadResult.Replaced)
        assertEquals(listOf("a", "b"), next.data.map { it.videoId })
        assertEquals(PlayOptions.Failed("a", 404), next.data[0].playOptions)
        val reloaded = results[1] as Loader.LoadResult.Inserted
        assertEquals(1, reloaded.index)
        assertEquals(PlayOptions.Failed("b", 404), reloaded.data.single().playOptions)
    }
}
