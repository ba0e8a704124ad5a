/*
 * Custom View that draws a round progress indicator: a full-circle track and, when sweepAngle is
 * positive, a progress arc starting at the top. The constructor turns the model's ProgressSize
 * into a pixel diameter and stroke held in sizeSpec, onMeasure forces the view to that square
 * size, and onDraw paints both arcs into bounds with one reused stroke Paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import kotlin.NoWhenBranchMatchedException;

public final class CircularProgressView extends BaseProgressView {
   public float sweepAngle;
   public int trackColor;
   public int progressColor;
   public ProgressModel model = new ProgressModel(0, null, 7);
   public SizeSpec sizeSpec;
   public final RectF bounds;
   public final Paint paint;

   @Override
   public void setCurrentModel(Model value) {
      // Bridges the base-class setter; a Model that is not a ProgressModel throws
      // ClassCastException.
      this.setCurrentModel((ProgressModel)value);
   }

   @Override
   public ProgressModel getCurrentModel() {
      return this.model;
   }

   public void setCurrentModel(ProgressModel value) {
      this.model = value;
   }

   public CircularProgressView(Context context) {
      super(context, null, 0, 0);
      Resources resources = context.getResources();
      // model already holds its field-initializer value here, because initializers run right after
      // super returns.
      ProgressSize progressSize = this.getCurrentModel().size;
      float density = resources.getDisplayMetrics().density;
      // Ordinals 0, 1 and 2 map to 64, 56 and 40 dp; for example ordinal 1 at density 2.0 gives a
      // 112 px diameter with a 12 px stroke.
      int ordinal = progressSize.ordinal();
      float size;
      if (ordinal == 0) {
         size = 64.0F;
      } else if (ordinal == 1) {
         size = 56.0F;
      } else if (ordinal == 2) {
         size = 40.0F;
      } else {
         throw new NoWhenBranchMatchedException();
      }

      this.sizeSpec = new SizeSpec(size * density, 6.0F * density);
      this.bounds = new RectF();
      // Flag 1 is Paint.ANTI_ALIAS_FLAG; round caps shape both ends of the progress arc.
      Paint paint = new Paint(1);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      this.paint = paint;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Paint paint = this.paint;
      paint.setColor(this.trackColor);
      RectF bounds = this.bounds;
      canvas.drawArc(bounds, 0.0F, 360.0F, false, paint);
      if (this.sweepAngle > 0.0F) {
         paint.setColor(this.progressColor);
         // -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
         canvas.drawArc(bounds, -90.0F, this.sweepAngle, false, paint);
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int size = EnumEntriesFactory.toPx(this.sizeSpec.size);
      // 1073741824 is MeasureSpec.EXACTLY; the incoming specs are ignored, so width and height
      // both equal the sizeSpec size.
      super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), View.MeasureSpec.makeMeasureSpec(size, 1073741824));
   }
}
