/*
 * Encodes a string as a QR code with ZXing on the IO dispatcher. It then paints the code into a
 * square ARGB bitmap, black where a module is set and white elsewhere.
 */
package ru.renritec.dranevik.screen.qr.tv

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QrGenerator {

    suspend fun generate(
        link: String,
        size: Int,
        padding: Int,
    ): Bitmap = withContext(Dispatchers.IO) {
        val hints = mutableMapOf<EncodeHintType, Any>().apply {
            // The padding value is handed to ZXing as its quiet-zone margin hint.
            put(EncodeHintType.MARGIN, padding)
        }
        val bitMatrix = QRCodeWriter().encode(
            link, BarcodeFormat.QR_CODE, size, size, hints
        )
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            // Writes every pixel one at a time, so a size of 360 means 129,600 setPixel calls.
            for (x in 0 until size) for (y in 0 until size) setPixel(
                x,
                y,
                if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE,
            )
        }
    }
}
