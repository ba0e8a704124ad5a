/*
 * Wraps a screen-state flow and re-emits, in the same order, every value except Expanded.
 * Duplicates and all other states pass through unchanged.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.analytic

import kotlinx.coroutines.flow.A_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen

/**
 * Passes on every screen state of the source except
 * [DescriptionPluginFeatureExpandedScreen.ScreenState.Expanded].
 */
class `DescriptionOldAnalyticsManager$observeDescriptionAnalytics$$inlined$filterNot$1`(source: A_2<DescriptionPluginFeatureExpandedScreen.ScreenState>) : Flow<DescriptionPluginFeatureExpandedScreen.ScreenState> {

    /**
     * Held as a plain Flow. Nothing is collected until collect is called.
     */
    private val source: Flow<DescriptionPluginFeatureExpandedScreen.ScreenState> = source

    /**
     * Each call starts a separate collection of the source, and nothing is shared or cached
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<DescriptionPluginFeatureExpandedScreen.ScreenState>) {
        source.collect { value ->
            if (value != DescriptionPluginFeatureExpandedScreen.ScreenState.Expanded) {
                // emit suspends until the downstream collector accepts the value, so the source is
                // not read further in the meantime.
                collector.emit(value)
            }
        }
    }
}
