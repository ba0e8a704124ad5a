/*
 * Supplies the animation spec for a Boolean transition's float animation: always a default spring,
 * whatever the segment's states. The spec is built inside a Compose replace group and, only when
 * tracing is active, a trace section.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Default transition spec of animateFloat used by ExpandableCard: a plain spring.
object ExpandableCardAnimateFloat : (Transition.Segment<Boolean>, Composer, Int) -> FiniteAnimationSpec<Float> {
    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Float> {
        // Opens a replace group keyed to this call site. The matching endReplaceGroup below must
        // run before returning, or the composer's group stack becomes unbalanced.
        composer.startReplaceGroup(-522164544)
        if (isTraceInProgress()) {
            traceEventStart(
                -522164544,
                changed,
                -1,
                "androidx.compose.animation.core.animateFloat.<anonymous> (Transition.kt:1920)"
            )
        }
        // Segment and changed are not read, so opening and closing the card animate with the same
        // spring.
        val spec = spring<Float>()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return spec
    }
}
