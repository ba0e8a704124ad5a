/*
 * Renders one season entry of a lazy list: it maps the item index to a season number and draws
 * that season's button through the loaded feature, passing the shared focus requester and the
 * selected season read from state. Changed inputs are tracked in a bit mask so the body can be
 * skipped.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.focus.FocusRequester

internal class SeasonsSelectorItemContent(
    private val items: List<Int>,
    private val loaded: DescriptionFeatureSerialContentLoaded,
    private val currentSeason: FocusRequester,
    private val selectedSeasonState: State<Int>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller has not yet classified scope (mask 6), ask the composer: 4 means changed,
        // 2 unchanged; index uses mask 48 with 32 and 16 the same way.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed = 0 with both inputs unchanged gives dirty = 18; 18 and 147 = 18, not
        // 146, so the body runs.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val season = items[index]
            composer.startReplaceGroup(-964525138)
            loaded.SeasonNumberButton(
                season,
                currentSeason,
                selectedSeasonState.value,
                composer,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
