/*
 * Supplies the single page of downloaded videos for a one-page paginator. It reads one snapshot
 * from the download manager's flow, keeps only downloads whose status is completed, and turns each
 * one's metadata into a list item, all on the IO dispatcher.
 */
package ru.renritec.player.downloadmanager.domain.playlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import videolist.VideoListItem
import ru.renritec.core.utils.DurationFormatter
import ru.renritec.multiplatform.core.paging.single.SinglePagePaginator
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager

class DownloadedVideosPaginator(
    private val videoDownloadManager: RenritecVideoDownloadManager
) : SinglePagePaginator() {

    /**
     * first() takes only the current emission, so later download changes show up only when the
     * page is requested again; a flow that ends without emitting makes first() throw.
     */
    override suspend fun getPageContent(): List<VideoListItem> = withContext(Dispatchers.IO) {
        videoDownloadManager.getDownloadedVideos()
            .first()
            .filter { it.download.status().isCompleted }
            .map {
                // Only owner avatar, image, title, author, duration and type come from metadata;
                // every other field is a fixed null, empty string or false.
                VideoListItem(
                    null,
                    it.metadata.ownerAvatarUrl,
                    it.metadata.imageUrl,
                    it.metadata.title,
                    it.metadata.author,
                    // stored duration is in seconds, the formatter takes milliseconds
                    DurationFormatter.format(it.metadata.duration * 1000L),
                    null,
                    null,
                    null,
                    "",
                    null,
                    null,
                    false,
                    false,
                    it.metadata.type,
                    false,
                    false,
                )
            }
    }
}
