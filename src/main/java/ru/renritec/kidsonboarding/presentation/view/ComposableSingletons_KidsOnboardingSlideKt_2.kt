/*
 * Draws the same hard-coded Page as lambda_1 of the slide, under its own key and trace label. The
 * title and description are fixed Russian strings coloured "#000000". Composition is skipped when
 * the masked change bits equal 0x2 and the composer reports skipping.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.Text

internal object ComposableSingletons_KidsOnboardingSlideKt_2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // composer!! is evaluated only when (changed and 0xb) equals 0x2. Any other value composes
        // at once and passes the composer on as is.
        if (changed and 0xb != 0x2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2088264254, changed, -1, "ru.renritec.kidsonboarding.presentation.view.ComposableSingletons${'$'}KidsOnboardingSlideKt.lambda-2.<anonymous> (KidsOnboardingSlide.kt:195)")
            }
            // The arguments match lambda_1's call, with changed 0x08 and mask1 0xe (bits 1, 2 and
            // 3). A fresh Page is built each time this runs.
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
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This branch draws nothing for this group and lets the composer move past it.
            composer!!.skipToGroupEnd()
        }
    }
}
