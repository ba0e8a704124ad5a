/*
 * Success callback for a Coil image load that stores the loaded drawable in the shared placeholder
 * state.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class VideoPreviewSuccessHandler(
    private val bitmapPlaceholderState: MutableState<Drawable?>,
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(result: AsyncImagePainter.State.Success) {
        // result.result is Coil's success result, whose drawable is the decoded image.
        val image = result.result.drawable
        bitmapPlaceholderState.value = image
    }
}
