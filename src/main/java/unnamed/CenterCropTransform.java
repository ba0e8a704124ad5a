/*
 * Scales a decoded bitmap into a new bitmap whose size computeTargetSize derives from the
 * requested Coil size. A source taller than it is wide is drawn twice. First it is cover-scaled
 * and centered to fill the frame, then dimmed with backgroundColor. Then it is fit-scaled and
 * centered on top, so the whole image shows. Any other source is only cover-scaled and centered,
 * which crops the edges that overflow. The result is returned at once, and the continuation is
 * never used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import coil3.size.Dimension;
import coil3.size.Size;
import coil3.transform.Transformation;
import kotlin.coroutines.Continuation;

public final class CenterCropTransform extends Transformation {
   /**
    * Black at alpha 128 of 255, painted over the cover-scaled layer to darken it behind the fitted
    * copy.
    */
   public final int backgroundColor = Color.argb(128, 0, 0, 0);

   // the cache key the decompiled base (unnamed/BitmapTransformation.java) gave this transformation
   @Override
   public String getCacheKey() {
      return "FitScaleIfVerticalTransformation";
   }

   /**
    * Only a pixel dimension carries a size; any other Dimension resolves to 0.
    */
   public static int resolveDimension(Dimension dimension) {
      if (dimension instanceof Dimension.Pixels) {
         return ((Dimension.Pixels)dimension).getPx();
      } else {
         return 0;
      }
   }

   /**
    * When both dimensions are undefined, the source size is kept. When both are defined, they are
    * used as given. When only one is undefined, the missing side is derived from the other.
    */
   public static EventParam computeTargetSize(Size size, Bitmap bitmap) {
      Dimension width = size.getWidth();
      Dimension height = size.getHeight();
      if (width instanceof Dimension.Undefined && height instanceof Dimension.Undefined) {
         return new EventParam(bitmap.getWidth(), bitmap.getHeight());
      } else if (!width.equals(Dimension.Undefined.INSTANCE) && !height.equals(Dimension.Undefined.INSTANCE)) {
         return new EventParam(resolveDimension(width), resolveDimension(height));
      } else if (width.equals(Dimension.Undefined.INSTANCE)) {
         int targetHeight = resolveDimension(height);
         // A missing width follows the source aspect ratio. A 1000x2000 source with height 960
         // gives width 1000/2000*960 = 480.
         return new EventParam((int)((float)bitmap.getWidth() / (float)bitmap.getHeight() * (float)targetHeight), targetHeight);
      } else if (height.equals(Dimension.Undefined.INSTANCE)) {
         int targetWidth = resolveDimension(width);
         // A missing height is derived from the width by a fixed factor, not from the source:
         // width 1280 gives height 1280*0.5625 = 720.
         return new EventParam(targetWidth, (int)((float)targetWidth * 0.5625F));
      } else {
         int targetWidth = resolveDimension(width);
         return new EventParam(targetWidth, (int)((float)bitmap.getHeight() / (float)bitmap.getWidth() * (float)targetWidth));
      }
   }

   @Override
   public final Object transform(Bitmap source, Size size, Continuation<? super Bitmap> continuation) {
      if (source.getHeight() > source.getWidth()) {
         // Portrait source: a dimmed, cover-scaled copy behind a fit-scaled copy
         EventParam targetSize = computeTargetSize(size, source);
         int targetWidth = ((Number)targetSize.component1()).intValue();
         int targetHeight = ((Number)targetSize.component2()).intValue();
         Paint paint = new Paint(1);
         paint.setFilterBitmap(true);
         Bitmap.Config config = source.getConfig();
         // getConfig can return null, and createBitmap needs a config, so ARGB_8888 is used in
         // that case.
         if (config == null) {
            config = Bitmap.Config.ARGB_8888;
         }

         Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, config);
         Canvas canvas = new Canvas(result);
         float width = (float)targetWidth;
         float height = (float)targetHeight;
         // The cover scale fills the frame. Source 1000x2000 into 1080x1920 gives max(1.08, 0.96)
         // = 1.08, so the image is 1080x2160. coverDy = (1920-2160)/2 = -120 then centers the
         // vertical crop.
         float coverScale = Math.max(width / (float)source.getWidth(), height / (float)source.getHeight());
         Matrix matrix = new Matrix();
         float coverDx = (width - (float)source.getWidth() * coverScale) * 0.5F;
         float coverDy = (height - (float)source.getHeight() * coverScale) * 0.5F;
         matrix.setScale(coverScale, coverScale);
         matrix.postTranslate(coverDx, coverDy);
         canvas.drawBitmap(source, matrix, paint);
         // SRC_OVER blends the half-transparent color over what is already drawn. This darkens
         // only the cover layer, because the fitted copy is drawn afterwards.
         canvas.drawColor(this.backgroundColor, PorterDuff.Mode.SRC_OVER);
         // The fit scale keeps the whole source visible. Continuing the example, min(1.08, 0.96) =
         // 0.96 gives 960x1920, centered by fitDx = (1080-960)/2 = 60.
         float fitScale = Math.min(width / (float)source.getWidth(), height / (float)source.getHeight());
         float fitDx = (width - (float)source.getWidth() * fitScale) * 0.5F;
         float fitDy = (height - (float)source.getHeight() * fitScale) * 0.5F;
         matrix.reset();
         matrix.setScale(fitScale, fitScale);
         matrix.postTranslate(fitDx, fitDy);
         canvas.drawBitmap(source, matrix, paint);
         return result;
      }

      EventParam targetSize = computeTargetSize(size, source);
      int targetWidth = ((Number)targetSize.component1()).intValue();
      int targetHeight = ((Number)targetSize.component2()).intValue();
      Bitmap.Config config = source.getConfig();
      if (config == null) {
         config = Bitmap.Config.ARGB_8888;
      }

      Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, config);
      result.setHasAlpha(true);
      // The cover scale again. Source 2000x1000 into 1000x1000 gives max(0.5, 1.0) = 1.0, so the
      // destination is (-500, 0, 1500, 1000) and 500 pixels are cropped from each side.
      float scale = Math.max((float)targetWidth / (float)source.getWidth(), (float)targetHeight / (float)source.getHeight());
      float scaledWidth = (float)source.getWidth() * scale;
      float scaledHeight = scale * (float)source.getHeight();
      float left = ((float)targetWidth - scaledWidth) / 2.0F;
      float top = ((float)targetHeight - scaledHeight) / 2.0F;
      RectF destination = new RectF(left, top, scaledWidth + left, scaledHeight + top);
      Paint paint = new Paint(1);
      paint.setFilterBitmap(true);
      Canvas canvas = new Canvas(result);
      // A null source rect draws the whole bitmap, stretched into destination.
      canvas.drawBitmap(source, null, destination, paint);
      return result;
   }
}
