/*
 * Captures a VideoPreview call's url, modifier and flags, and replays that call when the Compose
 * runtime restarts it with a composer. The suppression permits use of non-public runtime
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart scope that recomposes the video preview with the captured arguments
internal class VideoPreviewScope4(
    private val previewUrl: String?,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changedParam is not used, and only the captured changed and default flags are
     * passed on.
     */
    override fun invoke(composer: Composer?, changedParam: Int) {
        // Setting bit 0x1 of the changed mask forces the replayed call to recompose.
        VideoPreview(
            updateChangedFlags(changed or 0x1),
            defaultFlags,
            composer,
            modifier,
            previewUrl,
        )
    }
}
