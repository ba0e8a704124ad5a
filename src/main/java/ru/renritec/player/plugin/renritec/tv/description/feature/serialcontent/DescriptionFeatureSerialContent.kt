/*
 * Turns the serial-content manager's state into a description widget for the player. After
 * initialize, each managerState emission is mapped to one of three results: a loading widget, a
 * loaded widget that wraps a shared view model and a new analytics tracker, or null. The result is
 * published through the read-only widget StateFlow. clear resets the widget to null. The view
 * model is built once per instance, so every loaded widget reuses it.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureWidgetHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.analytics.SerialContentAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoaded
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.DescriptionFeatureSerialContentLoading
import ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.SerialContentViewModel

internal class DescriptionFeatureSerialContent(
    private val progressManager: VideoProgressManager,
    private val resourcesProvider: ResourcesProvider,
    private val serialContentManager: SerialContentManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val playlistStore: PlaylistStore,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) : DescriptionPluginFeatureWidgetHolder {

    /**
     * Built once when the instance is created, so every loaded widget produced by initialize gets
     * this same view model.
     */
    private val serialContentViewModel: SerialContentViewModel = SerialContentViewModel(
        serialContentManager, resourcesProvider, popupNotificationManager, progressManager
    )

    /**
     * Scope handed to observe for the managerState observation started in initialize.
     */
    private val featureScope = CoroutineScope(Dispatchers.IO)

    /**
     * Backing state for widget. It starts at null, so nothing is shown until the manager reports a
     * load in progress or available content.
     */
    private val serialContent: MutableStateFlow<DescriptionPluginFeatureWidget?> =
        MutableStateFlow(null)

    /**
     * Fixed at false. Loading is signalled by emitting the loading widget instead of through this
     * flag.
     */
    override val isFeatureLoading: Boolean = false

    override val featureId: String = "FeatureSerialContent"

    override val widget: StateFlow<DescriptionPluginFeatureWidget?> = serialContent.asStateFlow()

    override suspend fun initialize(
        params: RenritecDescriptionParameters
    ) {
        // Each manager state emission replaces the whole widget value rather than merging it with
        // the previous one.
        serialContentManager.managerState.observe(featureScope) { state ->
            serialContent.update {
                // Order matters here: while isLoadingSerialContent is true the loading widget
                // wins, even if contentStatus is already Available. Any other status with no load
                // in progress yields null, which hides the widget.
                when {
                    state.isLoadingSerialContent -> DescriptionFeatureSerialContentLoading
                    state.serialContent.contentStatus == SerialContent.SerialContentStatus.Available -> {
                        // A fresh tracker is created on every Available emission. It only holds
                        // the injected analytics manager, playlist store and events holder, and
                        // reads their current values when it tracks.
                        DescriptionFeatureSerialContentLoaded(
                            serialContentViewModel = serialContentViewModel,
                            serialContentAnalyticsTracker = SerialContentAnalyticsTracker(
                                analyticsManager = analyticsManager,
                                playlistStore = playlistStore,
                                eventsHolder = eventsHolder,
                            )
                        )
                    }

                    else -> null
                }
            }
        }
    }

    override suspend fun clear() {
        // Only resets the published widget. It does not cancel featureScope or the observation
        // started in initialize.
        serialContent.update { null }
    }
}
