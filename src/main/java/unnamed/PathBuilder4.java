/*
 * Builds an android.graphics.Path from path commands while tracking the last endpoint, which arcTo
 * needs because an arc starts from the current point. The constructor replays an optional source
 * into this builder, so a new instance already holds that source's full path.
 */
package unnamed;

import android.graphics.Path;

public final class PathBuilder4 implements PathCommandSink {

   public float lastX;
   public float lastY;
   public final Path path;

   @Override
   public void lineTo(float x1, float y1) {
      this.path.lineTo(x1, y1);
      this.lastX = x1;
      this.lastY = y1;
   }

   @Override
   public void quadTo(float x1, float y1, float x2, float y2) {
      this.path.quadTo(x1, y1, x2, y2);
      this.lastX = x2;
      this.lastY = y2;
   }

   @Override
   public void moveTo(float x1, float y1) {
      this.path.moveTo(x1, y1);
      this.lastX = x1;
      this.lastY = y1;
   }

   @Override
   public void close() {
      // Closing does not change lastX and lastY.
      this.path.close();
   }

   @Override
   public void arcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
      // The arc starts at the last point written to the path.
      PathArcs.appendArc(this.lastX, this.lastY, horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, arcStartDx, arcStartDy, this);
      // The arc's end point, arcStartDx and arcStartDy, becomes the current point for any
      // following arc.
      this.lastX = arcStartDx;
      this.lastY = arcStartDy;
   }

   @Override
   public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      this.path.cubicTo(x1, y1, x2, y2, x3, y3);
      this.lastX = x3;
      this.lastY = y3;
   }

   public PathBuilder4(PathDataSource source) {
      super();
      this.path = new Path();
      if(source != null) {
         // A null source leaves an empty path.
         source.replayInto(this);
      }

   }
}
