/*
 * Repeats lambda_1 of the onboarding screen under its own key and trace label. It draws
 * KidsOnboardingScreen with a fresh OnboardingSlides and loggerStubForPreview unless skipping is
 * allowed. Tracing brackets the call only when a trace is in progress.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.renritec.kidsonboarding.OnboardingSlides

internal object ComposableSingletons_KidsOnboardingScreenKt_2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // For example, changed 0x6 masks to 0x2 and may skip, while changed 0x3 masks to 0x3 and
        // always composes.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(610969263, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingScreenKt.lambda-2.<anonymous> (KidsOnboardingScreen.kt:225)")
            }
            // The arguments match lambda_1 exactly, including changed 0xc08 and mask1 0x16 (bits
            // 1, 2 and 4).
            KidsOnboardingScreen(slides = OnboardingSlides(), loggerShowPage = loggerStubForPreview, composer = composer, changed = 0xc08, mask1 = 0x000016)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
