/*
 * Reacts to a view attaching to or leaving its window, with kind choosing what notifier is and
 * which setup or cleanup runs. On detach, the popup kinds drop their global layout listener from
 * the tree observer, and the accessibility kinds remove a touch-exploration listener from the
 * AccessibilityManager. On attach, kind 1 re-registers that touch listener, kind 2 installs a draw
 * listener and kind 3 requests insets for the notifier view. Several branches unregister this
 * listener inside the callback, so later window changes no longer reach it.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   /**
    * Selects the branch in both callbacks and the type notifier is cast to; it must match the
    * object passed in, or the cast fails.
    */
   public final byte kind;
   public final Object notifier;

   public AttachStateListener(Object notifier, byte kind) {
      this.kind = kind;
      this.notifier = notifier;
   }

   private final void onCascadingPopupAttached(View view) {
   }

   private final void onInsetsViewDetached(View view) {
   }

   private final void onBottomBehaviorAttached(View view) {
   }

   private final void onHideBehaviorAttached(View view) {
   }

   private final void onSimplePopupAttached(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View v) {
      byte kind = this.kind;
      Object notifier = this.notifier;
      switch (kind) {
         case 0: {
            CascadingPopup popup = (CascadingPopup)notifier;
            // A tree observer that is no longer alive throws when listeners are removed from it,
            // so it is swapped for the view's current observer first.
            ViewTreeObserver observer = popup.treeObserver;
            if (observer != null) {
               if (!observer.isAlive()) {
                  popup.treeObserver = v.getViewTreeObserver();
               }

               popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
            }

            // Unregistered after cleanup so later window changes no longer call back into this
            // popup.
            v.removeOnAttachStateChangeListener(this);
            return;
         }
         case 1: {
            AccessibilityHolder holder = (AccessibilityHolder)notifier;
            AccessibilityManager.TouchExplorationStateChangeListener listener = holder.touchListener;
            // Both the listener and the manager must exist before removal; the holder keeps its
            // listener reference so a later attach can add it again.
            if (listener != null) {
               AccessibilityManager manager = holder.accessibilityManager;
               if (manager != null) {
                  manager.removeTouchExplorationStateChangeListener(listener);
               }
            }

            return;
         }
         case 2:
            v.removeOnAttachStateChangeListener(this);
            return;
         case 3:
            break;
         case 4: {
            HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior)notifier;
            TouchExplorationListener listener = behavior.h;
            if (listener != null) {
               AccessibilityManager manager = behavior.g;
               if (manager != null) {
                  manager.removeTouchExplorationStateChangeListener(listener);
                  // Clearing the reference means a second detach finds null and does nothing.
                  behavior.h = null;
               }
            }

            break;
         }
         case 5: {
            HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior)notifier;
            TouchExplorationListener listener = behavior.c;
            if (listener != null) {
               AccessibilityManager manager = behavior.b;
               if (manager != null) {
                  manager.removeTouchExplorationStateChangeListener(listener);
                  behavior.c = null;
               }
            }

            return;
         }
         default: {
            SimplePopup popup = (SimplePopup)notifier;
            ViewTreeObserver observer = popup.treeObserver;
            if (observer != null) {
               if (!observer.isAlive()) {
                  popup.treeObserver = v.getViewTreeObserver();
               }

               popup.treeObserver.removeGlobalOnLayoutListener(popup.globalLayoutListener);
            }

            v.removeOnAttachStateChangeListener(this);
            return;
         }
      }
   }

   @Override
   public final void onViewAttachedToWindow(View v) {
      byte kind = this.kind;
      Object notifier = this.notifier;
      switch (kind) {
         case 0:
            break;
         case 1: {
            AccessibilityHolder holder = (AccessibilityHolder)notifier;
            AccessibilityManager manager = holder.accessibilityManager;
            // Re-adds the touch listener removed on detach, but only while
            // holder.isAttachedToWindow() returns true.
            if (holder.touchListener != null && manager != null && holder.isAttachedToWindow()) {
               manager.addTouchExplorationStateChangeListener(holder.touchListener);
            }

            break;
         }
         case 2:
            // Adds the draw listener to the observer of the now attached view and then
            // unregisters, so this runs for the first attach only.
            v.getViewTreeObserver().addOnDrawListener((DrawListener)notifier);
            v.removeOnAttachStateChangeListener(this);
            return;
         case 3: {
            // Here notifier is the view itself; it unregisters before asking for insets, so the
            // request is made once per listener.
            View view = (View)notifier;
            view.removeOnAttachStateChangeListener(this);
            WeakHashMap views = ViewRegistry.views;
            ViewInsets.requestApply(view);
            return;
         }
         default:
            return;
      }
   }
}
