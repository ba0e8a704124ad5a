/*
 * Composes KidsOnboardingScreen from a newly built OnboardingSlides and the loggerStubForPreview
 * value. It skips the group when (changed and 0xb) equals 0x2 and the composer is skipping. Trace
 * events wrap the call only while tracing is active.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.renritec.kidsonboarding.OnboardingSlides

internal object ComposableSingletons_KidsOnboardingScreenKt_1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3. Only a result of 0x2 lets the skipping check
        // run, and that check is where composer!! is evaluated.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-614766864, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingScreenKt.lambda-1.<anonymous> (KidsOnboardingScreen.kt:203)")
            }
            // A new OnboardingSlides is constructed on every composition that reaches this call.
            // changed 0xc08 and mask1 0x16 are fixed and do not use the incoming changed value.
            KidsOnboardingScreen(slides = OnboardingSlides(), loggerShowPage = loggerStubForPreview, composer = composer, changed = 0xc08, mask1 = 0x000016)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
