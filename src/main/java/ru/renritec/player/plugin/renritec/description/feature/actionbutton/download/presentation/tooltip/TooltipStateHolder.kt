/*
 * Decides whether the offline-download tooltip may appear and exposes that as a StateFlow, which
 * stays false until initialize loads the stored permission. The state is true only while that
 * permission holds and the description tooltip is not showing. Showing the tooltip saves true
 * under the repository key, and closing it clears the permission in memory.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.presentation.tooltip

import kotlinx.coroutines.MainScope
import ru.renritec.player.plugin.renritec.description.core.tooltip.DescriptionTooltipStateManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.mutliplatform.core.localstorage.preferences.save
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.DownloadOfflineTooltipRepositoryImpl
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

internal class TooltipStateHolder(
    private val repository: DownloadOfflineTooltipRepositoryImpl,
    descriptionTooltipStateManager: DescriptionTooltipStateManager,
    playerEventsHolder: RenritecPlayerEventsHolder,
) {

    val scope = MainScope()

    private val canShowTooltip = MutableStateFlow(false)
    /**
     * Player event values are ignored, but each emission makes combine re-evaluate. stateIn starts
     * eagerly with false, so collectors see false until initialize sets the permission.
     */
    val state: StateFlow<Boolean> = combine(
        canShowTooltip,
        descriptionTooltipStateManager.tooltipFlow,
        playerEventsHolder.events,
    ) { canShow, isDescriptionTooltipShowing, _ ->
        canShow && !isDescriptionTooltipShowing
    }.stateIn(scope, SharingStarted.Eagerly, false)

    var tooltipShown = false

    suspend fun initialize() {
        canShowTooltip.value = repository.getCanShowTooltip()
    }

    fun onTooltipShown() {
        tooltipShown = true
        // The save runs in the holder's scope, so callers need not suspend. It leaves
        // canShowTooltip unchanged.
        scope.launch {
            repository.dataStore.value.save(DownloadOfflineTooltipRepositoryImpl.key, true)
        }
    }

    /** The tooltip was closed: it shows no more for this feature. */
    fun onTooltipClose() {
        canShowTooltip.value = false
    }
}
