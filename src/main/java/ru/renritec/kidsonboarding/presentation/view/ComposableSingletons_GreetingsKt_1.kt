/*
 * Draws Greetings with fixed arguments and a start handler that ignores its String. It skips the
 * whole group when the change bits allow it and the composer is skipping. Trace start and end
 * events wrap the call only while a trace is in progress.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons_GreetingsKt_1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The `and` binds tighter than `!=`, so the test is (changed and 0xb) != 0x2. For example,
        // changed 0x6 masks to 0x2 and may skip, while 0x0 or 0x3 always compose. composer!! is
        // evaluated here only when the masked value is 0x2.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2044935600, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}GreetingsKt.lambda-1.<anonymous> (Greetings.kt:260)")
            }
            // mask1 0xf sets the four lowest bits. changed 0x6000 passes fixed state bits rather
            // than the caller's changed value.
            Greetings(
                color = 0L,
                descriptionText = null,
                imageUrl = null,
                onSkipClick = null,
                onStartClick = ComposableSingletons_GreetingsKt_1_1,
                composer = composer,
                changed = 0x6000,
                mask1 = 0x00000f,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
