package ru.renritec.rutubecore.ui.fragment.main

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.multiplatform.core.resources.ResourcesProvider as SharedResourcesProvider

/**
 * Written from its two callers' constructions and their open() call: the "upload video" entry of
 * the main screen's create tab and of the feed. The video is picked through the media picker (the
 * feed's construction takes the app's registered one); a picked video opens the upload screen
 * through the root presenter (which counts the click) and its view. No pick changes nothing.
 */
class OpenUploadVideoScreenDelegate(
    private val context: Context,
    private val parentPresenter: RootPresenter,
    private val mediaPickerManager: MediaPickerManager,
    private val scope: CoroutineScope,
    private val popupNotificationManager: PopupNotificationManager,
) {

    constructor(
        context: Context,
        parentPresenter: RootPresenter,
        mediaPickerManager: MediaPickerManager,
        scope: CoroutineScope,
        popupNotificationManager: PopupNotificationManager,
        resourcesProvider: ResourcesProvider,
    ) : this(context, parentPresenter, mediaPickerManager, scope, popupNotificationManager)

    constructor(
        context: Context,
        parentPresenter: RootPresenter,
        scope: CoroutineScope,
        popupNotificationManager: PopupNotificationManager,
        resourcesProvider: SharedResourcesProvider,
    ) : this(context, parentPresenter, GlobalContext.get().get<MediaPickerManager>(), scope, popupNotificationManager)

    fun open() {
        scope.launch {
            val video = mediaPickerManager.getMediaGalleryOrNull(MediaType.VIDEO) as? VideoItemGallery
                ?: return@launch
            parentPresenter.openUploadVideoFragment(video)
            parentPresenter.viewState.openUploadVideoFragment(video)
        }
    }
}
