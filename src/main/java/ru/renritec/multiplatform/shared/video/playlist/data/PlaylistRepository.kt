/*
 * Serves playlist data: it fetches playlist info as a Result and, as a LinkPaginationDataSource,
 * loads pages by URL on the IO dispatcher and maps them using resources. It also holds one current
 * paginator shared by callers. That paginator must be set before loadContentToVideo runs, or the
 * call returns a failed Result with the checkNotNull message. Replacing or clearing the paginator
 * calls clear on the old one.
 */
package ru.renritec.multiplatform.shared.video.playlist.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.core.paging.Paginator
import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.playlist.data.mapper.toPlaylistInfo
import ru.renritec.multiplatform.shared.video.playlist.data.mapper.toPlaylistPaginationPage
import ru.renritec.multiplatform.shared.video.playlist.data.source.PlaylistDataSource
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistInfo
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistPaginationPage
import ru.renritec.multiplatform.shared.video.playlist.domain.model.PlaylistVideo

class PlaylistRepository(
    private val dataSource: PlaylistDataSource,
    private val resourcesProvider: ResourcesProvider,
) : LinkPaginationDataSource<PlaylistVideo, PlaylistPaginationPage> {
    /**
     * Volatile, so a paginator set on one thread is seen by loadContentToVideo running on the IO
     * dispatcher.
     */
    @Volatile
    private var currentPaginator: Paginator<PlaylistVideo, *>? = null

    suspend fun getPlaylistInfo(playlistId: String): Result<PlaylistInfo> = runCatching {
        dataSource.getCustomPlaylistInfo(playlistId).toPlaylistInfo()
    }

    fun setCurrentPlaylistPaginator(paginator: Paginator<PlaylistVideo, *>) {
        // Passing the paginator that is already current clears it first and then stores it again.
        clearCurrentPlaylistPaginator()
        currentPaginator = paginator
    }

    fun getCurrentPlaylistPaginator(): Paginator<PlaylistVideo, *>? {
        return currentPaginator
    }

    val requireCurrentPlaylistPaginator: Paginator<PlaylistVideo, *>
        get() = checkNotNull(getCurrentPlaylistPaginator()) { "Playlist Paginator not setup." }

    /**
     * Загружает следующие страницы плейлиста, пока не будет найдено видео с [videoId].
     */
    suspend fun loadContentToVideo(videoId: String?): Result<Any> = runCatching {
        withContext(Dispatchers.IO) {
            val paginator = requireCurrentPlaylistPaginator
            // Cases in order: a blank id with an uninitialised paginator loads one page. Any other
            // blank id does nothing. An id already in the loaded items, or a paginator with no
            // next page, also does nothing. Only otherwise does the loop run.
            when {
                videoId.isNullOrBlank() && !paginator.state.isInited -> paginator.loadNext()
                videoId.isNullOrBlank() -> Unit
                paginator.state.items.hasVideo(videoId) -> Unit // Уже загружено
                !paginator.hasNext() -> Unit // Больше загружать нечего
                else -> {
                    // Подгружаем следующие страницы, пока не появится данное видео
                    do {
                        val result = paginator.loadNext()
                        // A failed page stops the loop, and runCatching turns the thrown exception
                        // into a failed Result.
                        if (result.isFailure) throw Exception()
                        // Only the page just returned is checked. If the video is on the third
                        // page, loadNext runs three times. If no page has it, the loop ends when
                        // hasNext is false and the call still succeeds.
                        val isFound = result.getOrNull().orEmpty().any { it.videoId == videoId }
                    } while (!isFound && paginator.hasNext())
                }
            }
        }
    }

    fun clearCurrentPlaylistPaginator() {
        currentPaginator?.clear()
        currentPaginator = null
    }

    override suspend fun getContentPage(url: String): PlaylistPaginationPage =
        withContext(Dispatchers.IO) {
            dataSource.getPlaylistPage(url).toPlaylistPaginationPage(resourcesProvider)
        }

    // region private

    /**
     * Проверка на содержание данного видео.
     */
    private fun Iterable<PlaylistVideo>.hasVideo(videoId: String?): Boolean {
        // A null id never matches.
        return videoId != null && this.any { it.videoId == videoId }
    }

    // endregion
}
