/*
 * Insets callback that hands measurement to the owner's applyInsets and, during an animation,
 * shrinks the animated bounds by how far the owner's layout node sits from each edge of the root.
 * adjustBounds maps the node's origin and far corner into root coordinates, turns them into left,
 * top, right and bottom gaps clamped at zero, and insets both the lower and upper bound by them.
 */
package unnamed;

import java.util.List;

public final class NodeLayoutPolicy extends InsetsAnimationCallback {
  public final InsetsSource owner;

  public NodeLayoutPolicy(InsetsSource owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public final WindowInsetsCompat measure(WindowInsetsCompat insets, List measurables) {
    return this.owner.applyInsets(insets);
  }

  @Override
  public final CompositeValue adjustBounds(InsetsAnimation scope, CompositeValue bounds) {
    androidx.compose.ui.node.a coordinator = (androidx.compose.ui.node.a)this.owner.layoutNode
        .G.d;
    if (coordinator.R.n) {
      long topLeft = DnsProbe.roundOffset(coordinator.R(0L));
      // Offsets and sizes are packed with x or width in the high 32 bits and y or height in the
      // low 32 bits.
      int left = (int)(topLeft >> 32);
      int bottom = 0;
      if (left < 0) {
        left = 0;
      }

      int top = (int)(topLeft & 0xFFFFFFFFL);
      if (top < 0) {
        top = 0;
      }

      long rootSize = DelayHelper.requireOwner(coordinator).f();
      int rootHeight = (int)(rootSize & 0xFFFFFFFFL);
      long size = coordinator.c;

      // The integer size is packed as two float bits before being mapped to root coordinates
      long bottomRight = DnsProbe.roundOffset(coordinator.R((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
          | Float.floatToRawIntBits((int) (size & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
      // For a 1080x1920 root and a node spanning (0,100) to (1080,1800), the gaps come out as left
      // 0, top 100, right 0 and bottom 120.
      int right = (int)(rootSize >> 32) - (int)(bottomRight >> 32);
      if (right < 0) {
        right = 0;
      }

      rootHeight -= (int)(bottomRight & 0xFFFFFFFFL);
      if (rootHeight >= 0) {
        bottom = rootHeight;
      }

      // A node that fills the root gives four zero gaps and returns the original bounds object.
      if (left != 0 || top != 0 || right != 0 || bottom != 0) {
        return new CompositeValue(InsetsUtils.inset(bounds.getLower(), left, top, right, bottom), InsetsUtils.inset(bounds.getUpper(), left, top, right, bottom), false, (byte)10);
      }
    }

    return bounds;
  }
}
