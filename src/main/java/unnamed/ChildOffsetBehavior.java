/*
 * Base CoordinatorLayout behavior that lays a child out, then keeps a per-child offset helper in
 * step with that layout. Any offset queued in pendingOffset is applied once, at the next layout.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ChildOffsetBehavior extends LayoutBehavior {
   public g0g offsetHelper;
   /**
    * Offset waiting for the next onLayoutChild, where it is applied once and reset to 0, so 0
    * means nothing is pending.
    */
   public int pendingOffset = 0;

   public ChildOffsetBehavior() {
   }

   public ChildOffsetBehavior(int unused) {
   }

   @Override
   public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      this.layoutChild(parent, child, layoutDirection);
      g0g helper = this.offsetHelper;
      // The helper is created at the first layout and bound to this child, and later layouts reuse
      // it.
      if (helper == null) {
         helper = new g0g(child);
         this.offsetHelper = helper;
      }

      // Record the child's laid-out top and left before applying the offset
      View view = helper.a;
      helper.b = view.getTop();
      helper.c = view.getLeft();
      this.offsetHelper.a();
      int offset = this.pendingOffset;
      if (offset != 0) {
         this.offsetHelper.b(offset);
         this.pendingOffset = 0;
      }

      // Returning true tells CoordinatorLayout that this behavior has laid the child out.
      return true;
   }

   public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      // The default defers to the parent, and subclasses override it to place the child before the
      // offset is applied.
      parent.o(child, layoutDirection);
   }

   public final int getOffset() {
      g0g helper = this.offsetHelper;
      // Returns 0 until the first layout has created the helper.
      return helper != null ? helper.d : 0;
   }
}
