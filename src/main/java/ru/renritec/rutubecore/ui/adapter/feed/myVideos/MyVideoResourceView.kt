/*
 * Contract for a cell showing one of the user's videos, fed by name, duration, access type, view
 * count and thumbnail. The views count call also receives a ResourcesProvider, and the remove
 * dialog is opened for a given upload status model.
 */
package ru.renritec.rutubecore.ui.adapter.feed.myVideos

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.rutubecore.manager.playlist.PlaylistableState
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel

interface MyVideoResourceView : BaseResourceView {
    fun setVideoName(videoName: String)
    /**
     * Duration may be null, as may the view count and thumbnail.
     */
    fun setDuration(duration: Long?)
    fun onAccessTypeChanged(accessType: AccessType)
    fun onViewsCountChanged(viewsCount: Long?, resourcesProvider: ResourcesProvider)
    fun onThumbnailChanged(imageUrl: String?)

    fun openRemoveDialog(uploadingModel: UploadingVideoStatusModel)

    /**
     * The more button's look follows a PlaylistableState.
     */
    fun setMoreButtonState(state: PlaylistableState)
}
