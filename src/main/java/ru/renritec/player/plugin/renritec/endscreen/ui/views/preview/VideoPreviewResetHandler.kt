package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class VideoPreviewResetHandler(
    private val bitmapPlaceholderState: MutableState<Drawable?>,
) : Function1<AsyncImagePainter.a_2.b_2, Unit> {
    /**
     * A result of this kind drops any stored placeholder drawable.
     */
    override fun invoke(it: AsyncImagePainter.a_2.b_2) {
        bitmapPlaceholderState.value = null
    }
}
