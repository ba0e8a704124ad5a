/*
 * Wraps an Android Bitmap as a coil3 Image. Size, width, height and drawing are all read straight
 * from the bitmap, shareable is always true, and equality and hashing depend on the bitmap alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import coil3.Image;

public final class BitmapImage implements Image {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final long getSize() {
        // getSize throws IllegalStateException on a recycled bitmap, because its dimensions and
        // config no longer describe usable memory.
        Bitmap bitmap = this.bitmap;
        if (bitmap.isRecycled()) {
            String message = "Cannot obtain size for recycled bitmap: " +
                    bitmap + " [" + bitmap.getWidth() + "" + bitmap.getHeight() +
                    "] + " + bitmap.getConfig();
            throw new IllegalStateException(message.toString());
        }

        int result;
        try {
            // Prefers the real allocation size. If that call throws, the code estimates width ×
            // height × bytes per pixel instead; for example, a 100×50 RGB_565 bitmap gives 2 ×
            // 5000 = 10000.
            result = bitmap.getAllocationByteCount();
        } catch (Exception e) {
            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            if (config == Bitmap.Config.ALPHA_8) {
                result = pixelCount;
            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                result = 2 * pixelCount;
            } else {
                // RGBA_F16 exists only from API 26 (O), so the SDK check guards the reference. Any
                // other config, including a null config, counts as 4 bytes per pixel.
                int bytesPerPixel = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) ? 8 : 4;
                result = bytesPerPixel * pixelCount;
            }
        }
        return result;
    }

    @Override
    public final boolean getShareable() {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draws at the canvas origin with no Paint, so any scaling or clipping must already be set
        // on the canvas.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof BitmapImage) {
            BitmapImage other = (BitmapImage) o;
            return Intrinsics.areEqual(bitmap, other.bitmap);
        }
        return false;
    }

    @Override
    public final int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int hashCode() {
        // Adds the constant shareable flag's hash to the bitmap hash, so objects that equals
        // treats as equal, having the same bitmap, also hash alike.
        return Boolean.hashCode(true) + (bitmap.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BitmapImage(bitmap=" + bitmap + ", shareable=true)";
    }
}
