/*
 * Callback that detaches a view-interop holder, given an owner. If the owner is an
 * AndroidComposeView, it removes the holder from the views handler's layout, drops it from both
 * holder and layout-node maps, and resets its accessibility importance. In every case the holder's
 * own child views are then removed.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.HashMap;

public final class RemoveHolderAction extends LambdaBase implements OneArgFunction {
   final ViewInteropHolder holder;

   public RemoveHolderAction(ViewFactoryHost host) {
      super(1);
      this.holder = host;
   }

   @Override
   public final Object invoke(Object value) {
      UiOwner owner = (UiOwner)value;
      AndroidComposeView composeView;
      if(owner instanceof AndroidComposeView) {
         composeView = (AndroidComposeView)owner;
      } else {
         composeView = null;
      }

      if(composeView != null) {
         ViewInteropHolder removed = this.holder;
         composeView.getAndroidViewsHandler$ui().removeViewInLayout(removed);
         HashMap layoutNodeToHolder = composeView.getAndroidViewsHandler$ui().getLayoutNodeToHolder();
         // The layout node is taken from the reverse map so the forward map's entry for it can be
         // removed too.
         Object layoutNode = composeView.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(removed);
         IntrinsicCalc.asMutableMap(layoutNodeToHolder).remove(layoutNode);
         // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO.
         removed.setImportantForAccessibility(0);
      }

      this.holder.removeAllViewsInLayout();
      return Unit.INSTANCE;
   }
}
