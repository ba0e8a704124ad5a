/*
 * Renders a link as a square QR code bitmap on the Default dispatcher, inside a profiler trace
 * section. The caller's start and stop measurement callbacks run in separate IO coroutines around
 * the encoding, and runCatching swallows any exception they throw.
 */
package ru.renritec.uikit.tv.utils

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.platformutils.traceAsyncSection
import ru.renritec.performanceanalytics.ProfilerTraceKey

class QrGenerator {
    suspend fun generate(
        link: String,
        size: Int,
        padding: Int,
        backGroundColor: Int,
        qrColor: Int,
        startMeasure: () -> Unit,
        stopMeasure: () -> Unit
    ): ImageBitmap = withContext(Dispatchers.Default) {
        traceAsyncSection(ProfilerTraceKey.QR_GENERATION_FOR_TV.sectionName) {
            launch(Dispatchers.IO) {
                runCatching(startMeasure)
            }
            // The padding is passed as the encoder's margin hint, so it sets the quiet zone around
            // the code.
            val bitMatrix = QRCodeWriter().encode(
                link,
                BarcodeFormat.QR_CODE,
                size,
                size,
                mapOf(EncodeHintType.MARGIN to padding)
            )

            // Row-major layout: pixel (x, y) lands at y * size + x, so with size 4, pixel (1, 2)
            // goes to index 9, matching the stride given to setPixels.
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    pixels[y * size + x] = if (bitMatrix[x, y]) {
                        qrColor
                    } else {
                        backGroundColor
                    }
                }
            }
            // RGB_565 stores no alpha, so any transparency in the two colors is dropped.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
                .apply { setPixels(pixels, 0, size, 0, 0, size, size) }

            val qrImage = bitmap.asImageBitmap()
            launch(Dispatchers.IO) {
                runCatching(stopMeasure)
            }

            qrImage
        }
    }

}
