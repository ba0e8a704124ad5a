/*
 * Mirrors lambda_1 of the loading screen, with its own trace key and label. It composes
 * KidsOnboardingLoadingScreen unless the change bits and the composer's skipping state allow
 * skipToGroupEnd. Tracing calls run only while a trace is in progress.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_KidsOnboardingLoadingScreenKt_2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // composer!! is reached only when the masked bits equal 0x2. A null composer on any other
        // path is passed on unchanged.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(181338955, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingLoadingScreenKt.lambda-2.<anonymous> (KidsOnboardingLoadingScreen.kt:93)")
            }
            // The arguments are identical to lambda_1's call: changed 0 and mask1 0x1.
            KidsOnboardingLoadingScreen(composer = composer, changed = 0x000000, mask1 = 0x1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
