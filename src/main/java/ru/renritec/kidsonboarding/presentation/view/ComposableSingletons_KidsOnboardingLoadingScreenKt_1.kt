/*
 * Draws KidsOnboardingLoadingScreen, passing only the composer, a zero changed value and mask1
 * 0x1. When the masked change bits equal 0x2 and the composer is skipping, it calls skipToGroupEnd
 * instead. Trace events surround the call only while a trace is in progress.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_KidsOnboardingLoadingScreenKt_1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // (changed and 0xb) != 0x2 forces composition, for example with changed 0x0. A value such
        // as 0x2 or 0x6 defers to composer.skipping.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-407722006, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingLoadingScreenKt.lambda-1.<anonymous> (KidsOnboardingLoadingScreen.kt:71)")
            }
            // mask1 0x1 sets only the lowest bit, unlike the error screen calls, which pass 0x3.
            KidsOnboardingLoadingScreen(composer = composer, changed = 0x000000, mask1 = 0x1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
