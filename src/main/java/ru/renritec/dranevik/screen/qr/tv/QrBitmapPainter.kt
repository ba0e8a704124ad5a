/*
 * Builds a Compose painter that shows the given text as a QR code. The bitmap is generated off the
 * main thread by QrGenerator, which is kept across recompositions. Until generation finishes, or
 * when the text is empty, the painter shows a transparent square of the requested size instead.
 */
package ru.renritec.dranevik.screen.qr.tv

import android.graphics.Bitmap
import android.graphics.Color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun rememberQrBitmapPainter(
    content: String,
    size: Dp = 360.dp,
    padding: Dp = 0.dp,
    onQrGenerated: () -> Unit,
): BitmapPainter {
    val density = LocalDensity.current
    val sizePx = with(density) { size.roundToPx() }
    val paddingPx = with(density) { padding.roundToPx() }

    val generator = remember { QrGenerator() }
    // Keyed on content, so a new string clears the old QR image until the new one is ready.
    var bitmap by remember(content) { mutableStateOf<Bitmap?>(null) }

    LaunchedEffect(content) {
        // Empty content skips both generation and onQrGenerated, leaving the transparent
        // placeholder in place.
        if (content.isEmpty()) return@LaunchedEffect
        bitmap = generator.generate(content, sizePx, paddingPx)
        onQrGenerated()
    }

    // Remembered on bitmap, so a new painter is created only when a generated bitmap arrives.
    return remember(bitmap) {
        BitmapPainter(
            (bitmap ?: Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.TRANSPARENT) })
                .asImageBitmap()
        )
    }
}
