/*
 * Lays out a hosted Android View inside compose measurement. measure turns packed constraints plus
 * the view's layout params into measure specs, measures the view and returns a result that places
 * it with the node. Each intrinsic query measures the view with one axis unspecified and reads
 * back the other. The min and max intrinsic variants measure identically, so they return the same
 * value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewMeasurePolicy implements FrameHandler {
   public final HostViewGroup view;
   public final ComposeNode node;

   @Override
   public final int minIntrinsicWidth(FrameContext scope, List measurables, int height) {
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      // Width is measured unconstrained (size 0, mode UNSPECIFIED), while height is bounded by the
      // given height and the layout params. This overwrites the view's last measured size.
      this.view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), ViewMeasureSpecs.forConstraint(0, height, layoutParams.height));
      return this.view.getMeasuredWidth();
   }

   @Override
   public final SizedSurface measure(ViewFactory scope, List measurables, long constraints) {
      if(this.view.getChildCount() == 0) {
         // With no child, the result takes the minimum constraints as its size: min 0x0 gives a
         // 0x0 result.
         return scope.createView(PackedConstraints.getMinWidth(constraints), PackedConstraints.getMinHeight(constraints), ConfigKeys.EMPTY, SemanticsAction.PASS_THROUGH_B);
      } else {
         // Only nonzero minimums are pushed to the first child. With min width 100 and min height
         // 0, only setMinimumWidth(100) runs, and the child's height minimum stays as it was.
         if(PackedConstraints.getMinWidth(constraints) != 0) {
            this.view.getChildAt(0).setMinimumWidth(PackedConstraints.getMinWidth(constraints));
         }

         if(PackedConstraints.getMinHeight(constraints) != 0) {
            this.view.getChildAt(0).setMinimumHeight(PackedConstraints.getMinHeight(constraints));
         }

         int minWidth = PackedConstraints.getMinWidth(constraints);
         int maxWidth = PackedConstraints.getMaxWidth(constraints);
         ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
         int widthSpec = ViewMeasureSpecs.forConstraint(minWidth, maxWidth, layoutParams.width);
         int minHeight = PackedConstraints.getMinHeight(constraints);
         int maxHeight = PackedConstraints.getMaxHeight(constraints);
         layoutParams = this.view.getLayoutParams();
         this.view.measure(widthSpec, ViewMeasureSpecs.forConstraint(minHeight, maxHeight, layoutParams.height));
         // The placement action keeps both the view and the node for the later placement step.
         return scope.createView(this.view.getMeasuredWidth(), this.view.getMeasuredHeight(), ConfigKeys.EMPTY, new PlaceViewAction(this.view, this.node));
      }
   }

   @Override
   public final int maxIntrinsicWidth(FrameContext scope, List measurables, int height) {
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      this.view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), ViewMeasureSpecs.forConstraint(0, height, layoutParams.height));
      return this.view.getMeasuredWidth();
   }

   @Override
   public final int minIntrinsicHeight(FrameContext scope, List measurables, int width) {
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      this.view.measure(ViewMeasureSpecs.forConstraint(0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
      return this.view.getMeasuredHeight();
   }

   @Override
   public final int maxIntrinsicHeight(FrameContext scope, List measurables, int width) {
      ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
      this.view.measure(ViewMeasureSpecs.forConstraint(0, width, layoutParams.width), View.MeasureSpec.makeMeasureSpec(0, 0));
      return this.view.getMeasuredHeight();
   }

   public ViewMeasurePolicy(HostViewGroup view, ComposeNode node) {
      this.view = view;
      this.node = node;
   }
}
