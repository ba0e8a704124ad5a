/*
 * Measure policy for a vertical stack, with height as the main axis and width as the cross axis.
 * measure unpacks min and max sizes from the packed constraints, rounds the arrangement's spacing
 * to pixels and hands everything, with itself as the policy, to CharsetUtil.measureChildren. The
 * intrinsic size queries use the same rounded spacing through AppUtils3. Equality depends on the
 * arrangement and the alignment.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.Alignment;

public final class ColumnMeasurePolicy implements FrameHandler, IntrinsicMeasure {
   public final Arrangement verticalArrangement;
   public final Alignment horizontalAlignment;

   public ColumnMeasurePolicy(Arrangement verticalArrangement, Alignment horizontalAlignment) {
      this.verticalArrangement = verticalArrangement;
      this.horizontalAlignment = horizontalAlignment;
   }

   /**
    * The main-axis size of a child is read from the placeable's centerX field; getChildWidth reads
    * centerY for the cross axis.
    */
   @Override
   public final int getChildHeight(AbstractPositionedNode placeable) {
      return placeable.centerX;
   }

   @Override
   public final int maxIntrinsicHeight(FrameContext scope, List measurables, int height) {
      // Spacing is rounded to whole pixels with the scope's density before the helper uses it.
      int spacing = scope.roundToPx(this.verticalArrangement.spacing());
      return AppUtils3.verticalMaxHeight(height, spacing, measurables);
   }

   @Override
   public final void arrangeVertically(int totalSize, int[] sizes, int[] outPosition, ViewFactory density) {
      // Positions come entirely from the arrangement, which fills outPosition from totalSize and
      // sizes.
      this.verticalArrangement.arrange(density, totalSize, sizes, outPosition);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ColumnMeasurePolicy) {
            ColumnMeasurePolicy that = (ColumnMeasurePolicy) other;
            if (this.verticalArrangement.equals(that.verticalArrangement) && this.horizontalAlignment.equals(that.horizontalAlignment)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final SizedSurface measure(ViewFactory density, List childrenMeasurables, long constraints) {
      int minMain = ConstraintsKt.minHeight(constraints);
      int minCross = ConstraintsKt.minWidth(constraints);
      int maxMain = ConstraintsKt.maxHeight(constraints);
      int maxCross = ConstraintsKt.maxWidth(constraints);
      int verticalSpacingPx = density.roundToPx(this.verticalArrangement.spacing());
      return CharsetUtil.measureChildren(
         this,
         minMain,
         minCross,
         maxMain,
         maxCross,
         verticalSpacingPx,
         density,
         childrenMeasurables,
         new AbstractPositionedNode[childrenMeasurables.size()],
         0,
         childrenMeasurables.size(),
         null,
         0
      );
   }

   @Override
   public final long childConstraints(boolean fixedSpacing, int mainAxisSize, int crossAxisSize, int zIndex) {
      // fixedSpacing picks makeFixed over make; both receive 0, zIndex, mainAxisSize and
      // crossAxisSize in that order.
      if (!fixedSpacing) {
         return ConstraintsFactoryKt.make(0, zIndex, mainAxisSize, crossAxisSize);
      }
      return CloseablesKt.makeFixed(0, zIndex, mainAxisSize, crossAxisSize);
   }

   @Override
   public final int getChildWidth(AbstractPositionedNode placeable) {
      return placeable.centerY;
   }

   @Override
   public final int hashCode() {
      // Hashes the alignment only by its bias, so two alignments that are equal must share a bias
      // for the hashCode contract to hold.
      int result = this.verticalArrangement.hashCode() * 31;
      return Float.hashCode(this.horizontalAlignment.bias) + result;
   }

   @Override
   public final int maxIntrinsicWidth(FrameContext scope, List measurables, int height) {
      return AppUtils3.verticalMaxWidth(height, scope.roundToPx(this.verticalArrangement.spacing()), measurables);
   }

   @Override
   public final int minIntrinsicHeight(FrameContext scope, List measurables, int height) {
      return AppUtils3.verticalMinHeight(height, scope.roundToPx(this.verticalArrangement.spacing()), measurables);
   }

   @Override
   public final int minIntrinsicWidth(FrameContext scope, List measurables, int height) {
      return AppUtils3.verticalMinWidth(height, scope.roundToPx(this.verticalArrangement.spacing()), measurables);
   }

   @Override
   public final SizedSurface placeChildren(
      AbstractPositionedNode[] placeables, ViewFactory density, int[] positions, int mainAxisSize, int crossAxisSize, int[] crossOffsets, int line, int startIndex, int endIndex
   ) {
      PlacementBlock contentComposable = new PlacementBlock(
         placeables,
         this,
         crossAxisSize,
         density,
         positions
      );
      // Width comes first: the result is crossAxisSize wide by mainAxisSize high, and the
      // PlacementBlock carries the placeables and positions used to place the children.
      return density.createView(crossAxisSize, mainAxisSize, ConfigKeys.EMPTY, contentComposable);
   }

   @Override
   public final String toString() {
      return "ColumnMeasurePolicy(verticalArrangement=" + this.verticalArrangement + ", horizontalAlignment=" + this.horizontalAlignment + ")";
   }
}
