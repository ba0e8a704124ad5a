/*
 * Draws a border through u64.K in one of three ways, chosen by fillBounds and by how the packed
 * size compares with cornerRadius. It either draws plainly over the full size, draws inside a
 * rectangle inset by strokeWidth on every side, or draws at offset with color and brush over a
 * size shrunk by xv7.I.
 */
package unnamed;

public final class RectBorderDraw implements kotlin.jvm.functions.Function1 {
   public final boolean fillBounds;
   public final hf1 border;
   public final long size;
   public final float cornerRadius;
   public final float strokeWidth;
   public final long offset;
   public final long color;
   public final sqd brush;

   public RectBorderDraw(boolean fillBounds, rbd border, long size, float cornerRadius, float strokeWidth, long offset, long borderColor, sqd brush) {
      this.fillBounds = fillBounds;
      this.border = border;
      this.size = size;
      this.cornerRadius = cornerRadius;
      this.strokeWidth = strokeWidth;
      this.offset = offset;
      this.color = borderColor;
      this.brush = brush;
   }

   @Override
   public final Object invoke(Object o) {
      k97 scope = (k97)o;
      scope.a();
      lr1 drawScope = scope.a;
      boolean fillBounds = this.fillBounds;
      hf1 border = this.border;
      long size = this.size;
      if (fillBounds) {
         u64.K(scope, border, 0L, 0L, size, null, 246);
      } else {
         // size packs two floats. The high 32 bits hold the first one, which is read here as the
         // width.
         float width = Float.intBitsToFloat((int)(size >> 32));
         float cornerRadius = this.cornerRadius;
         if (width < cornerRadius) {
            float drawWidth = Float.intBitsToFloat((int)(drawScope.d() >> 32));
            float strokeWidth = this.strokeWidth;
            float right = drawWidth - strokeWidth;
            // Example: a 100 by 40 draw area with a strokeWidth of 2 gives the rectangle from (2,
            // 2) to (98, 38).
            float bottom = Float.intBitsToFloat((int)(drawScope.d() & 4294967295L)) - strokeWidth;
            s82 drawContext = drawScope.b;
            long previousSize = drawContext.n();
            drawContext.k().n();

            try {
               ((km5)drawContext.b).f(strokeWidth, strokeWidth, right, bottom, 0);
               u64.K(scope, border, 0L, 0L, size, null, 246);
            } finally {
               i88.w(drawContext, previousSize);
            }
         } else {
            long insetSize = xv7.I(cornerRadius, size);
            u64.K(scope, border, this.offset, this.color, insetSize, this.brush, 208);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
