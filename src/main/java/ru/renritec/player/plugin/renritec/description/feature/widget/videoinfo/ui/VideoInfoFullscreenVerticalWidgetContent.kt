/*
 * Holds the title, modifier and flag values from one widget call so the call can be replayed
 * later. The flags argument given to invoke is ignored, and the flags are rebuilt from the stored
 * changed value with bit 0 set, so a stored 6 is passed on as 7.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.runtime.h_2
import androidx.compose.runtime.j0_2
import androidx.compose.ui.d_2

// Restarts VideoInfoFullscreenVerticalWidget with its original arguments on recomposition.
internal class VideoInfoFullscreenVerticalWidgetContent(private val title: String, private val modifier: d_2?, private val changed: Int, private val default: Int) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, flags: Int) {
        VideoInfoFullscreenVerticalWidget(j0_2.a(changed or 1), default, composer, modifier, title)
    }
}
