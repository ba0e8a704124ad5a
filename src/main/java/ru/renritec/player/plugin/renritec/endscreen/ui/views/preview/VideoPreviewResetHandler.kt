/*
 * Error callback for a Coil image load that clears the shared placeholder state, so a failed
 * preview holds no drawable.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * As a Function1 it can be passed wherever an error lambda is expected.
 */
internal class VideoPreviewResetHandler(
    private val bitmapPlaceholderState: MutableState<Drawable?>,
) : Function1<AsyncImagePainter.State.Error, Unit> {
    /**
     * An error result drops any stored placeholder drawable.
     */
    override fun invoke(it: AsyncImagePainter.State.Error) {
        bitmapPlaceholderState.value = null
    }
}
