// A downloaded video with its saved metadata, written from its callers (VideoDownloadManager.downloads and the download list use case that pairs them).
package downloadmodel

import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

/** One entry of the downloads list: the player's download and the metadata saved for its video. */
data class DownloadItem(
    val download: PlayerDownloadContent,
    val videoMetaData: DownloadVideoMetaData,
)
