/*
 * Feed cell for one of the user's own videos, carrying its upload status alongside the regular
 * resource data. While the upload is in progress, the diff callbacks treat the item as changed on
 * every comparison. In any other state they compare only the status description and the hit count.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.rutubecore.ui.adapter.diffutilcallbacks.DiffUtilPayloadProvider
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import java.io.Serializable

class MyVideosFeedItem(
    resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null,
    public val uploadVideoStatusModel: UploadingVideoStatusModel,
) : DefaultFeedItem(
    resource = resource,
    feedSource = feedSource,
    cellStyle = cellStyle,
    sourceLoaderFrom = sourceLoaderFrom,
    product = product
), DiffUtilPayloadProvider, Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * For example, a video in Processing always reports changed contents, so its cell is rebound
     * on each list update. A video in any other state is rebound only when descriptionModel or
     * hits differ from the other item.
     */
    override fun areContentsTheSame(objectEquals: Any): Boolean {
        return when {
            // если обновляемое, то пересчитываем контент
            isUpdatable() -> false
            else -> (objectEquals is MyVideosFeedItem
                && objectEquals.uploadVideoStatusModel.descriptionModel ==
                uploadVideoStatusModel.descriptionModel
                && objectEquals.uploadVideoStatusModel.hits == uploadVideoStatusModel.hits)
        }
    }

    override fun areObjectsTheSame(objectEquals: Any): Boolean {
        return this == objectEquals
    }

    override var isSupportUpdateSubscribers: Boolean = false

    /**
     * True only for Uploading, Processing and Moderation, the states in which areContentsTheSame
     * always returns false.
     */
    fun isUpdatable(): Boolean = uploadVideoStatusModel.uploadingState == UploadingVideoState.Uploading
            || uploadVideoStatusModel.uploadingState == UploadingVideoState.Processing
            || uploadVideoStatusModel.uploadingState == UploadingVideoState.Moderation
}
