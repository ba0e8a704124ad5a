/*
 * Renders the fullscreen vertical widget preview inside RenritecThemeDayNight, using the shared
 * widgetPreview lambda. It then registers a new copy of itself with the current scope, so a later
 * restart replays the same preview with the flags computed here.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.h_2
import androidx.compose.runtime.j0_2

import ru.renritec.uikit.main.theme.RenritecThemeDayNight

internal class VideoInfoFullscreenVerticalWidgetPreviewContent(private val changed: Int) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, flags: Int) {
        // Bit 0 is always set before j0_2.a; the skip branch below runs only when j0_2.a returns
        // 0.
        val updatedChanged = j0_2.a(changed or 1)
        val restartGroup: ComposerImpl = composer.s(-1333586038)
        if (updatedChanged == 0 && restartGroup.b()) {
            restartGroup.i()
        } else {
            // Passes the singleton widgetPreview field, so the same lambda instance is handed over
            // on every run.
            RenritecThemeDayNight(false, ComposableSingletons.VideoInfoFullscreenVerticalWidgetKt.widgetPreview, restartGroup, 48, 1)
        }
        // Register this preview to be restarted when its scope is invalidated
        val scope: RecomposeScopeImpl? = restartGroup.n0()
        if (scope != null) {
            // The copy stores updatedChanged rather than the original value, so every restart
            // keeps bit 0 set.
            scope.E(VideoInfoFullscreenVerticalWidgetPreviewContent(updatedChanged))
        }
    }
}
