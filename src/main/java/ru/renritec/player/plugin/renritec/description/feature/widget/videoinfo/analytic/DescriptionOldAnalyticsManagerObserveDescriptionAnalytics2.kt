/*
 * Turns a screen state into a manager call: Hidden goes to onHidden and PartialExpanded goes to
 * onPartialExpanded.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.analytic

import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen

/**
 * Аналитика шторки с описанием:
 * сообщает менеджеру, когда шторка скрыта или частично развернута.
 */
internal class `DescriptionOldAnalyticsManager$observeDescriptionAnalytics$2`(
    private val manager: DescriptionOldAnalyticsManager,
) {

    /**
     * As an operator invoke, an instance can be called like a function with a state.
     */
    suspend operator fun invoke(state: DescriptionPluginFeatureExpandedScreen.ScreenState) {
        when (state) {
            DescriptionPluginFeatureExpandedScreen.ScreenState.Hidden -> manager.onHidden()
            // Expanded and any other state match the else branch and do nothing.
            DescriptionPluginFeatureExpandedScreen.ScreenState.PartialExpanded -> manager.onPartialExpanded()
            else -> Unit
        }
    }
}
