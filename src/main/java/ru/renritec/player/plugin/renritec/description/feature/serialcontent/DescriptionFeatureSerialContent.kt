// Written from its callers (the phone description's Koin setup lists it among the features; the TV's serialcontent
// feature does the same over the manager): the seasons and episodes of the series the open video belongs to, under
// the phone player. An episode's click selects it in the serial manager, whose player plugin then starts it.
package ru.renritec.player.plugin.renritec.description.feature.serialcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SerialContentViewModel
import ru.renritec.multiplatform.shared.video.serialcontent.ui.SerialContentScreen
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget

class DescriptionFeatureSerialContent(
    progressManager: VideoProgressManager,
    resourcesProvider: ResourcesProvider,
    private val serialContentManager: SerialContentManager,
    popupNotificationManager: PopupNotificationManager,
    networkErrorMessageResolver: NetworkErrorMessageResolver,
) : DescriptionPluginFeatureWidget {

    private val serialContentViewModel = SerialContentViewModel(
        progressManager, resourcesProvider, serialContentManager, popupNotificationManager, networkErrorMessageResolver
    )

    override val featureId: String = "FeatureSerialContent"

    /** The serial content screen while the open video's serial loads or is available; nothing for other videos. */
    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        val managerState = serialContentManager.managerState.collectAsState().value
        if (!managerState.isLoadingSerialContent && managerState.serialContent.contentStatus != SerialContent.SerialContentStatus.Available) return
        SerialContentScreen(
            modifier = modifier,
            viewState = serialContentViewModel.viewState.collectAsState().value,
            onRetryClick = { serialContentManager.loadSerialContent(managerState.currentVideoId, forceLoad = true) },
        )
    }

    /** Loads the open video's serial; a video of the serial already shown is only selected in it. */
    override suspend fun initialize(params: RenritecDescriptionParameters) {
        serialContentManager.loadSerialContent(params.videoId)
    }

    override suspend fun release() = Unit

    // The manager keeps the serial between the videos of one series; the next video's load replaces it.
    override suspend fun clear() = Unit
}
