/*
 * Receives path commands and records them as a list of PathPoint entries, each a point with a
 * direction. The constructor replays the given path data through these callbacks, then merges a
 * pending closed subpath into its start entry and appends the last entry. Most commands first
 * finish the current entry, aiming it at the next control point or target, add it to the list,
 * then start a new entry at the end point whose direction runs from the last control point. Flags
 * record whether a closed subpath must still be merged and whether cubic segments from an arc
 * should add their start entry.
 */
package unnamed;

import java.util.ArrayList;

public final class PathBuilder2 implements PathBuilder {
   public final ArrayList subpaths = new ArrayList();
   public PathPoint currentSubpath = null;
   public boolean isClosed;
   public boolean hasPendingCurve;
   public float lastX;
   public float lastY;
   public boolean startPointNeeded;
   public int subpathStartIndex;

   public PathBuilder2(ClientOptions options, PathData pathData) {
      super();
      this.startPointNeeded = true;
      // -1 means no subpath start has been recorded yet.
      this.subpathStartIndex = -1;
      if(pathData != null) {
         pathData.dispatchTo(this);
         // A path that ends right after close still has its final entry to merge into the
         // subpath's first one.
         if(isClosed) {
            this.currentSubpath.mergeWith((PathPoint)this.subpaths.get(subpathStartIndex));
            this.subpaths.set(subpathStartIndex, currentSubpath);
            isClosed =  false;
         }

         PathPoint point = currentSubpath;
         if(point != null) {
            subpaths.add(point);
         }
      }

   }

   @Override
   public final void quadTo(float controlX, float controlY, float endX, float endY) {
      this.currentSubpath.aimAt(controlX, controlY);
      this.subpaths.add(currentSubpath);
      // Direction runs from control to end, e.g. control (2,0) and end (4,2) give (2,2).
      float tangentX = endX - controlX;
      float tangentY = endY - controlY;
      this.currentSubpath = new PathPoint(endX, endY, tangentX, tangentY);
      isClosed =  false;
   }

   @Override
   public final void lineTo(float x, float y) {
      // A subpath closed by close is folded into its recorded start entry before a new one begins.
      boolean closed = this.isClosed;
      ArrayList points = this.subpaths;
      if(closed) {
         this.currentSubpath.mergeWith((PathPoint)points.get(subpathStartIndex));
         points.set(subpathStartIndex, this.currentSubpath);
         this.isClosed = false;
      }

      PathPoint point = this.currentSubpath;
      if(point != null) {
         points.add(point);
      }

      this.lastX = x;
      this.lastY = y;
      // Starts a new subpath with no direction and records its coordinates and list index for
      // close and merging.
      this.currentSubpath = new PathPoint(x, y, 0.0F, 0.0F);
      this.subpathStartIndex = points.size();
   }

   @Override
   public final void cubicTo(float control1X, float control1Y, float control2X, float control2Y, float endX, float endY) {
      // startPointNeeded stays true outside arcTo, so each cubic adds its start entry; while arcTo
      // has cleared it, only the first cubic with hasPendingCurve set does, later ones just
      // replace the current entry.
      if(startPointNeeded || hasPendingCurve) {
         currentSubpath.aimAt(control1X, control1Y);
         subpaths.add(currentSubpath);
         hasPendingCurve = false;
      }

      // Direction runs from the second control point to the end point.
      float tangentX = endX - control2X;
      float tangentY = endY - control2Y;
      currentSubpath = new PathPoint(endX, endY, tangentX, tangentY);
      isClosed =  false;
   }

   @Override
   public final void close() {
      // Stores the current entry, moves back to the last lineTo target, and flags the subpath so
      // the next lineTo or the constructor merges it.
      this.subpaths.add(this.currentSubpath);
      this.moveTo(this.lastX, this.lastY);
      this.isClosed = true;
   }

   @Override
   public final void arcTo(float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep, float endX, float endY) {
      // These flags shape how cubicTo behaves until startPointNeeded is set back after addArc
      // returns.
      hasPendingCurve = true;
      startPointNeeded = false;
      PathPoint point = this.currentSubpath;
      // The arc starts from the current entry's point.
      ClientOptions.addArc(point.x, point.y, radiusX, radiusY, rotation, largeArc, sweep, endX, endY, this);
      startPointNeeded = true;
      isClosed =  false;
   }

   @Override
   public final void moveTo(float x, float y) {
      this.currentSubpath.aimAt(x, y);
      this.subpaths.add(this.currentSubpath);
      PathPoint point = this.currentSubpath;
      float tangentX = x - point.x;
      // Direction is the straight step from the old point, e.g. (1,1) to (4,5) gives (3,4).
      float tangentY = y - point.y;
      this.currentSubpath = new PathPoint(x, y, tangentX, tangentY);
      this.isClosed = false;
   }

   public final ArrayList getSubpaths() {
      // Returns the live list, which later commands keep changing.
      return this.subpaths;
   }
}
