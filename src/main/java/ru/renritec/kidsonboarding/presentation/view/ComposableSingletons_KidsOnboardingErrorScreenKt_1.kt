/*
 * Composes KidsOnboardingErrorScreen with no caller-supplied arguments. It skips to the group end
 * when (changed and 0xb) equals 0x2 and the composer reports skipping. Trace events bracket the
 * call only while tracing runs, and the trace label names the lambda.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_KidsOnboardingErrorScreenKt_1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3. Only a result of exactly 0x2 lets the skipping
        // check run, and only then is composer!! evaluated.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1032779938, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingErrorScreenKt.lambda-1.<anonymous> (KidsOnboardingErrorScreen.kt:139)")
            }
            // changed 0 passes no state bits for the arguments, and mask1 0x3 sets the two lowest
            // bits.
            KidsOnboardingErrorScreen(composer = composer, changed = 0x000000, mask1 = 0x3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
