/*
 * Wraps the overlay preview lambda from the ComposableSingletons object in renritecThemeDayNight,
 * passing false, 48 and 1, and re-registers itself for reruns.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l0_2

import ru.renritec.uikit.main.theme.RenritecThemeDayNightKt

/**
 * The changed value given to the constructor is what invoke passes through l0_2.a with bit 0 set.
 * The rerun is a new instance built from that result rather than from the original value.
 */
class VideoItemOverlayForImagePreviewLambda(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = l0_2.a(changed or 1)
        val restartComposer = composer.h(-935846349)

        if (updatedChanged == 0 && restartComposer.i()) {
            restartComposer.D()
        } else {
            RenritecThemeDayNightKt.renritecThemeDayNight(
                false,
                `ComposableSingletons$VideoItemOverlayForImageKt`.overlayPreviewLambda,
                restartComposer,
                48,
                1
            )
        }

        val endRestartGroup = restartComposer.n0()
        if (endRestartGroup != null) {
            endRestartGroup.E(VideoItemOverlayForImagePreviewLambda(updatedChanged))
        }
    }
}
