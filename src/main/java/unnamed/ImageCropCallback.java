/*
 * A bitmap-load listener whose byte tag picks the handling. Tag 0 fits the loaded image into a new
 * bitmap with a 16:9 width-to-height ratio before handing it to the ArtworkTarget, and every other
 * tag hands the bitmap over as loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public final class ImageCropCallback implements BitmapLoadListener {
    public final byte $arity;
    public final ArtworkTarget target;

    public ImageCropCallback(ArtworkTarget target, byte b) {
        this.$arity = b;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.$arity) {
            case 0:
                ArtworkDefaults artworkDefaults = ArtworkTarget.defaults;
                Bitmap bitmap2 = null;
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    float f = width;
                    int height = bitmap.getHeight();
                    // The 16:9 height at this width, rounded. For example, 1920x1200 gives 1080,
                    // so f2 is -60 and the source is drawn at its own size, centered, with 60 px
                    // cut from top and bottom; a shorter source leaves empty bands instead.
                    int i = (int) ((f * 9.0f) / 16.0f + 0.5f);
                    float f2 = (i - height) / 2.0f;
                    RectF rectF = new RectF(0.0f, f2, f, height + f2);
                    Bitmap.Config config = bitmap.getConfig();
                    // getConfig can return null, so ARGB_8888 is the fallback.
                    if (config == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    bitmap2 = Bitmap.createBitmap(width, i, config);
                    new Canvas(bitmap2).drawBitmap(bitmap, null, rectF, null);
                }
                this.target.setBitmap(bitmap2, 0);
                return;
            default:
                this.target.setBitmap(bitmap, 3);
                return;
        }
    }
}
