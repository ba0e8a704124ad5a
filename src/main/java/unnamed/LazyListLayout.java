/*
 * Lazy-list layout node that answers whether beyond-bounds layout can move in a direction and
 * passes measurement straight to its child. canScrollInDirection rejects directions that cross the
 * orientation, then asks isForwardDirection which end of the list to test against the item
 * provider's count.
 */
package unnamed;

public final class LazyListLayout extends ModifierNode implements MeasureModifier, LayoutAware {
   public static final LazyListLayoutCompanion Companion = new LazyListLayoutCompanion();
   public LazyItemProvider itemProvider;
   public LazyMeasurePolicy measurePolicy;
   /**
    * Decides which direction codes canScrollInDirection rejects before checking indices.
    */
   public Orientation2 orientation;

   // Directions 3 and 4 are horizontal, 5 and 6 vertical; 1 and 2 follow the list order.
   public final boolean canScrollInDirection(LazyListMeasuredInfo info, int direction) {
      if (direction == 5 || direction == 6) {
         if (this.orientation == Orientation2.Horizontal) {
            return false;
         }
      } else if (direction == 3 || direction == 4) {
         if (this.orientation == Orientation2.Vertical) {
            return false;
         }
      } else if (direction != 1 && direction != 2) {
         // Unsupported codes are reported through throwIllegalStateMessage; false is returned only
         // if that call comes back.
         MultiAdapter.throwIllegalStateMessage("Lazy list does not support beyond bounds layout for the specified direction");
         return false;
      }

      // Forward needs items past the last visible index, and backward needs some before the first.
      // With 10 items and lastIndex 9, forward is false; with firstIndex 0, backward is false.
      if (this.isForwardDirection(direction) ? info.lastIndex < this.itemProvider.getItemCount() - 1 : info.firstIndex > 0) {
         return true;
      }

      return false;
   }

   public final boolean isForwardDirection(int direction) {
      // Codes 1 and 5 are backward and 2 and 6 forward, whatever the layout.
      if (direction == 1) {
         return false;
      }

      if (direction == 2) {
         return true;
      }

      if (direction == 5) {
         return false;
      }

      if (direction == 6) {
         return true;
      }

      if (direction == 3) {
         // For code 3, the layout orientation's ordinal decides: ordinal 0 means backward and
         // ordinal 1 forward; code 4 uses the reverse mapping.
         int ordinal = BufferUtil.getLayoutInfo(this).orientation.ordinal();
         if (ordinal == 0) {
            return false;
         }

         if (ordinal == 1) {
            return true;
         }

         ExceptionThrower.throwNoWhenBranchMatched();
      } else if (direction == 4) {
         int ordinal = BufferUtil.getLayoutInfo(this).orientation.ordinal();
         if (ordinal == 0) {
            return true;
         }

         if (ordinal == 1) {
            return false;
         }

         ExceptionThrower.throwNoWhenBranchMatched();
      } else {
         MultiAdapter.throwIllegalStateMessage("Lazy list does not support beyond bounds layout for the specified direction");
      }

      return false;
   }

   @Override
   public final SizedSurface measure(ViewFactory factory, IntrinsicMeasureScope measurable, long constraints) {
      // The child is measured with the incoming constraints unchanged, and the view is sized from
      // the placeable's centerX and centerY.
      AbstractPositionedNode placeable = measurable.measure(constraints);
      int centerX = placeable.centerX;
      int centerY = placeable.centerY;
      PlacementBlock block = new PlacementBlock(placeable, (byte) 3 );
      return factory.createView(centerX, centerY, ConfigKeys.EMPTY, block);
   }
}
