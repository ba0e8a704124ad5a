/*
 * Draws one KidsOnboardingSlide from a hard-coded Page. The Page has a title Text and a
 * description Text, each with a "#000000" colour string. The group is skipped when (changed and
 * 0xb) equals 0x2 and the composer is skipping. Trace start and end calls run only while tracing
 * is in progress.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.Text

internal object ComposableSingletons_KidsOnboardingSlideKt_1 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the masked value 0x2 lets the composer's skipping flag decide, so changed 0x0
        // always composes and 0x6 may skip.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(88953185, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingSlideKt.lambda-1.<anonymous> (KidsOnboardingSlide.kt:162)")
            }
            // A new Page and two Text objects are built on each composition that reaches this
            // call. The fixed changed 0x08 and mask1 0xe are passed regardless of the incoming
            // changed value.
            KidsOnboardingSlide(
                page = Page(
                    title = Text(
                    text = "Много-много контента",
                    color = "#000000",
                ),
                    description = Text(
                    text = "Мультфильмы для любого возраста",
                    color = "#000000",
                )),
                composer = composer,
                changed = 0x08,
                mask1 = 0xe,
            )
            // traceEventEnd is called only under the same isTraceInProgress check as
            // traceEventStart, so the two calls pair up while tracing runs.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
