/*
 * Clips a modifier to rounded top corners inside its own composer group and trace section,
 * returning the clipped modifier.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Clips the modifier to a shape with rounded top corners. */
object RoundedClipConditional : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * The replace group wraps the entire body, and the trace events sit inside it, so start and
     * end stay balanced.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-1756668960)
        if (isTraceInProgress()) {
            traceEventStart(
                -1756668960,
                changed,
                -1,
                "ru.renritec.communicationpopup.main.presentation.UserCommunicationDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserCommunicationDialogContent.kt:112)"
            )
        }
        // Only the top corners are rounded, with a 20.dp radius; the bottom corners stay square,
        // as for a panel attached to a lower edge.
        val clipped = modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return clipped
    }
}
