/*
 * Composes KidsOnboardingErrorScreen in the same way as lambda_1, under its own trace key and
 * label. Skipping needs both the masked change bits equal to 0x2 and a skipping composer.
 * Otherwise the screen is drawn, wrapped in trace events when tracing is on.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_KidsOnboardingErrorScreenKt_2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // For example, changed 0x6 masks to 0x2 and may skip, while changed 0x1 masks to 0x1 and
        // always composes.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1845573889, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingErrorScreenKt.lambda-2.<anonymous> (KidsOnboardingErrorScreen.kt:161)")
            }
            // changed 0 and mask1 0x3 match lambda_1, so both lambdas draw the screen with the
            // same arguments.
            KidsOnboardingErrorScreen(composer = composer, changed = 0x000000, mask1 = 0x3)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
