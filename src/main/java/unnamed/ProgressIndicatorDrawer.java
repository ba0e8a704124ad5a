/*
 * Draw callback that paints an optional background shape first, then the wrapped content, then a
 * progress outline over it. It reads visibility and progress from their holders each time it
 * draws, so no state is kept between frames.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlin.Unit;
public final class ProgressIndicatorDrawer implements OneArgFunction {
   public final BadgeKind shape;
   public final FocusState visibleState;
   public final long color;
   public final float strokeWidth;
   public final AvatarColorScheme2 brush;
   public final float progressThickness;
   public final ValueProvider5 progress;

   public ProgressIndicatorDrawer(
      BadgeKind shape,
      FocusState visibleState,
      long color,
      float strokeWidth,
      AvatarColorScheme2 brush,
      float progressThickness,
      ValueProvider5 progress
   ) {
      this.shape = shape;
      this.visibleState = visibleState;
      this.color = color;
      this.strokeWidth = strokeWidth;
      this.brush = brush;
      this.progressThickness = progressThickness;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object o) {
      DrawContext drawContext = (DrawContext) o;
      boolean isUrl = this.shape instanceof UrlKind;
      float strokeWidth = this.strokeWidth;
      // The fill is skipped only when the shape is a UrlKind and visibleState is true. Every other
      // case fills with the color.
      if (!isUrl || !(Boolean) this.visibleState.getValue()) {
         // Both halves of the packed value carry the same float
         long packed = (long) Float.floatToRawIntBits(strokeWidth) << 32 | Float.floatToRawIntBits(strokeWidth) & 0xffffffffL;
         DrawHelpers.fillShape(drawContext, this.color, 0L, 0L, packed, null, 0.0F, 246);
      }

      // Content is drawn between the background and the outline, so the outline stays on top.
      drawContext.drawContent();
      ValueProvider5 progress = this.progress;
      // The outline is drawn only for progress strictly above 0. It uses the brush's stroke brush,
      // a stroke of progressThickness and the current progress value.
      if (((Number) progress.getValue()).floatValue() > 0.0F) {
         AppHelpers.drawOutline(drawContext, this.brush.stroke.brush,
               (long) Float.floatToRawIntBits(strokeWidth) << 32 | Float.floatToRawIntBits(strokeWidth) & 0xffffffffL,
               new StrokeStyle(this.progressThickness, 0.0F, 0, 0, 30), ((Number) progress.getValue()).floatValue(), 8);
      }

      return Unit.INSTANCE;
   }
}
