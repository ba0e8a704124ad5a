/*
 * Adapts a grid state object to the rd7 interface, translating its layout info into sizes, scroll
 * positions and a span shape. The cross-axis count is derived from the same state when this
 * provider is built. Scrolling by index is delegated to the state's own scroll call.
 */
package unnamed;

public final class LayoutMetricsProvider implements rd7 {
   public final oe7 state;
   public final boolean vertical;
   public final es3 crossAxisCount;

   public LayoutMetricsProvider(oe7 state, boolean vertical) {
      this.state = state;
      this.vertical = vertical;
      this.crossAxisCount = xad.b(new cu3(state, (byte)1));
   }

   @Override
   public final int a() {
      // Takes the layout's l value away from its p value.
      return -this.state.g().l + this.state.g().p;
   }

   @Override
   public final float b() {
      // Folds two position values into one number: the first times 500 plus the second, plus 100
      // when c() is true. For example, 3 and 40 give 1540, or 1640 with the bonus.
      return (float)(this.state.e.a() * 500 + this.state.e.b()) + (this.state.c() ? 100.0F : 0.0F);
   }

   @Override
   public final va2 c() {
      if (this.vertical) {
         // In a vertical grid the cross-axis count becomes the first value of the pair; otherwise
         // the pair is swapped, with 1 first.
         return new va2(((Number)this.crossAxisCount.getValue()).intValue(), 1);
      } else {
         return new va2(1, ((Number)this.crossAxisCount.getValue()).intValue());
      }
   }

   @Override
   public final int d() {
      oe7 gridState = this.state;
      long size;
      // The size is packed in a long: the low 32 bits are read for a vertical layout and the high
      // 32 bits otherwise.
      if (gridState.g().o == lc9.Vertical) {
         size = gridState.g().e() & 4294967295L;
      } else {
         size = gridState.g().e() >> 32;
      }

      return (int)size;
   }

   @Override
   public final float e() {
      return (float)(this.state.e.a() * 500 + this.state.e.b());
   }

   @Override
   public final Object f(int index, ItemLoadCoroutine continuation) {
      MultiTypeHolder3 saver = oe7.x;
      ScrollToIndexAction action = new ScrollToIndexAction(this.state, index, 0, null);
      Object outcome = this.state.d(or8.Default, action, continuation);
      zff unit = zff.a;
      // Any finished result collapses to the unit value, and a suspension marker is passed back so
      // the caller suspends.
      if (outcome != k13.COROUTINE_SUSPENDED) {
         outcome = unit;
      }

      if (outcome == k13.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         return unit;
      }
   }
}
