/*
 * A weak reference; both constructors, one for a LayoutNode and one for any object, pass the
 * referent straight on.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakReferenceHolder extends WeakReference {
   public WeakReferenceHolder(androidx.compose.ui.node.LayoutNode node) {
      super(node);
   }

   public WeakReferenceHolder(Object referent) {
      super(referent);
   }
}
