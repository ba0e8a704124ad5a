/*
 * Waits until a Compose view is attached, then ties the view to the lifecycle of its view tree.
 * The resulting disposer is stored in the shared reference so the owner can dispose it later. If
 * no lifecycle owner is found on attach, an error is reported and a failure is raised.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.LifecycleOwner;
import android.view.View;

public final class ViewLifecycleAttachListener implements View.OnAttachStateChangeListener {
   public final AbstractComposeView view;
   public final kotlin.jvm.internal.Ref.ObjectRef lifecycleRef;

   public ViewLifecycleAttachListener(AbstractComposeView view, kotlin.jvm.internal.Ref.ObjectRef lifecycleRef) {
      this.view = view;
      this.lifecycleRef = lifecycleRef;
   }

   @Override
   public final void onViewAttachedToWindow(View v) {
      AbstractComposeView view = this.view;
      LifecycleOwner owner = DnsProbe.findLifecycleOwner(view);
      if (owner != null) {
         ViewDisposer disposer = CloseablesKt.bindToLifecycle(view, owner.getLifecycle());
         this.lifecycleRef.element = disposer;
         // Removed after the first successful binding, so later re-attachments do not bind the
         // view a second time.
         view.removeOnAttachStateChangeListener(this);
         return;
      }
      ErrorMessages.report("View tree for " + view + " has no ViewTreeLifecycleOwner");
      FailureSignal.raise();
   }

   @Override
   public final void onViewDetachedFromWindow(View v) {
   }
}
