package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class VideoPreviewSuccessHandler(
    private val bitmapPlaceholderState: MutableState<Drawable?>,
) : Function1<AsyncImagePainter.a_2.d_2, Unit> {
    /**
     * Stores the drawable taken from this result as the placeholder, overwriting any earlier one.
     */
    override fun invoke(result: AsyncImagePainter.a_2.d_2) {
        val image = result.b().a()
        bitmapPlaceholderState.value = image
    }
}
