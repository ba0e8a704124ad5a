/*
 * Drawing interface over a canvas context: getSize and getCenter come from getCanvasContext, and
 * implementations supply the primitive draw calls. The static helpers work as default-argument
 * adapters, swapping each argument whose bit is set for a fixed value before calling the matching
 * primitive. Offsets and sizes are two floats packed into a long, x in the high 32 bits and y in
 * the low 32, and offsetBetween subtracts them per component.
 */
package unnamed;

// In the *WithDefaults helpers, bits of mask select default argument values.
public interface DrawingScope extends DensityConverter {
   default long getSize() {
      return this.getCanvasContext().getSize();
   }

   default long getCenter() {
      // Half of the canvas size via MapUtils.halve; drawCircleWithDefaults uses it as the default
      // center.
      return MapUtils.halve(this.getCanvasContext().getSize());
   }

   LayoutDirectionKind getLayoutDirection();

   FontCacheEntry getCanvasContext();

   void drawImage(PathWrapper image, BrushSource brush, float alpha, DrawingStyle style, int blendMode);

   void drawImageAt(PathWrapper image, long topLeft, DrawingStyle style);

   void drawCircle(long color, float radius, long center, DrawingStyle style);

   void drawRect(BrushSource brush, long topLeft, long size, long cornerRadius, float alpha, DrawingStyle style);

   void drawRoundRect(long color, long topLeft, long size, long cornerRadius, DrawingStyle style, float alpha);

   void drawOval(long color, float startAngle, float sweepAngle, long topLeft, long size, DrawingStyle style);

   void drawArc(BrushSource brush, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style);

   void drawPath(PathHandle path, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilterHolder colorFilter, int filterQuality);

   void drawLine(long color, long topLeft, long size, float alpha, DrawingStyle style, ColorFilterHolder colorFilter, int blendMode);

   void drawShadow(long color, long start, long end, float strokeWidth, int cap, DashPathHolder pathEffect);

   static void drawImageWithDefaults(DrawingScope drawScope, PathWrapper image, BrushSource brush, float alpha, StrokeStyle style, int mask) {
      // Bit 4 sets alpha to 1, bit 8 uses FillStyle, bit 32 picks blend mode 3; without bit 32 the
      // blend mode is 0, since there is no blend argument.
      drawScope.drawImage(image, brush, (mask & 4) != 0 ? 1.0F : alpha, (mask & 8) != 0 ? FillStyle.INSTANCE : style, (mask & 32) != 0 ? 3 : 0);
   }

   static void drawCircleWithDefaults(DrawingScope drawScope, long color, float radius, long center, DrawingStyle style, int mask) {
      // Bit 4 centers the circle on the canvas and bit 16 uses FillStyle.
      drawScope.drawCircle(color, radius, (mask & 4) != 0 ? drawScope.getCenter() : center, (mask & 16) != 0 ? FillStyle.INSTANCE : style);
   }

   static void drawRectWithDefaults(DrawingScope drawScope, BrushSource brush, long topLeft, long size, long cornerRadius, DrawingStyle style, int mask) {
      // Bit 2 puts topLeft at the origin and bit 4 stretches size from that offset to the canvas
      // edge; alpha is always 1 here.
      long offset = (mask & 2) != 0 ? 0L : topLeft;
      drawScope.drawRect(brush, offset, (mask & 4) != 0 ? offsetBetween(drawScope.getSize(), offset) : size, cornerRadius, 1.0F, (mask & 32) != 0 ? FillStyle.INSTANCE : style);
   }

   static void drawLineWithDefaults(DrawingScope drawScope, long color, long topLeft, long size, float alpha, ColorFilterHolder colorFilter, int mask) {
      // topLeft is reset before size is derived, so with bits 2 and 4 both set the line area
      // covers the whole canvas.
      if ((mask & 2) != 0) {
         topLeft = 0L;
      }

      long actualSize = (mask & 4) != 0 ? offsetBetween(drawScope.getSize(), topLeft) : size;
      ColorFilterHolder filter = (mask & 32) != 0 ? null : colorFilter;
      int blendMode = (mask & 64) != 0 ? 3 : 0;
      // Style is always FillStyle; bit 8 sets alpha to 1, bit 32 drops the filter, bit 64 picks
      // blend mode 3.
      drawScope.drawLine(color, topLeft, actualSize, (mask & 8) != 0 ? 1.0F : alpha, FillStyle.INSTANCE, filter, blendMode);
   }

   static void drawRoundRectWithDefaults(DrawingScope drawScope, long color, long topLeft, long size, long cornerRadius, DrawingStyle style, float alpha, int mask) {
      if ((mask & 2) != 0) {
         topLeft = 0L;
      }

      // Bit 16 uses FillStyle and bit 32 sets alpha to 1.
      drawScope.drawRoundRect(color, topLeft, (mask & 4) != 0 ? offsetBetween(drawScope.getSize(), topLeft) : size, cornerRadius, (mask & 16) != 0 ? FillStyle.INSTANCE : style, (mask & 32) != 0 ? 1.0F : alpha);
   }

   static void drawBoxWithDefaults(LayerBlock layerBlock, BrushSource brush, long topLeft, long size, float alpha, DrawingStyle style, int mask) {
      long offset = (mask & 2) != 0 ? 0L : topLeft;
      // Same offset and size bits as drawRectWithDefaults, but bit 8 defaults alpha and bit 16 the
      // style, and the size is measured from layerBlock.drawScope.
      layerBlock.drawRect(brush, offset, (mask & 4) != 0 ? offsetBetween(layerBlock.drawScope.getSize(), offset) : size, (mask & 8) != 0 ? 1.0F : alpha, (mask & 16) != 0 ? FillStyle.INSTANCE : style);
   }

   static long offsetBetween(long minuend, long size) {
      // Example: minuend (100, 50) and size (10, 20) give (90, 30), the room left from that offset
      // to the canvas edge.
      float x = Float.intBitsToFloat((int)(minuend >> 32)) - Float.intBitsToFloat((int)(size >> 32));
      float y = Float.intBitsToFloat((int)(minuend & 4294967295L)) - Float.intBitsToFloat((int)(size & 4294967295L));
      // The low half is masked so that a y bit pattern with its sign bit set cannot spill into x.
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   static void paintLayer(LayerBlock layerBlock, PathHandle path, ColorFilterHolder layer) {
      PaintDrawScope scope = layerBlock.drawScope;
      // Draws straight onto the canvas with a paint configured for FillStyle, alpha 1 and the
      // given filter, without going through drawPath.
      scope.drawParams.canvas.drawPath(path, scope.configurePaint(null, FillStyle.INSTANCE, 1.0F, layer, 3, 1));
   }

   static void drawPathWithDefaults(DrawingScope drawScope, PathHandle path, long srcSize, long dstSize, float alpha, ColorFilterHolder colorFilter, int filterQuality, int mask) {
      // Source offset is always 0; bit 16 makes the destination size equal the source size, bit 32
      // sets alpha to 1, bit 512 sets filter quality 1.
      drawScope.drawPath(path, 0L, srcSize, (mask & 16) != 0 ? srcSize : dstSize, (mask & 32) != 0 ? 1.0F : alpha, colorFilter, (mask & 512) != 0 ? 1 : filterQuality);
   }

   static void drawShadowWithDefaults(DrawingScope drawScope, long color, long start, long end, float strokeWidth, int cap, DashPathHolder pathEffect, int mask) {
      // Bit 16 sets cap 0 and bit 32 drops the path effect.
      drawScope.drawShadow(color, start, end, strokeWidth, (mask & 16) != 0 ? 0 : cap, (mask & 32) != 0 ? null : pathEffect);
   }
}
