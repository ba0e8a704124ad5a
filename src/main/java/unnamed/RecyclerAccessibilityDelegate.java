/*
 * Serves accessibility callbacks for RecyclerView children. Each callback looks up the host view
 * in childDelegates and forwards to the item delegate found there; otherwise it falls back to the
 * superclass or to field a. Node info and action handling also consult owner.recyclerView: when
 * Q() is true or there is no layout manager, the layout manager step is skipped.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

/**
 * Accessibility delegate for RecyclerView items. Calls are forwarded to the delegate registered for
 * the item view when there is one.
 */
public final class RecyclerAccessibilityDelegate extends m5 {

  // Owner that holds the RecyclerView whose items this delegate serves.
  public final RecyclerDelegateOwner owner;

  /**
   * Keys are host views held weakly, so an entry disappears once its view is no longer strongly
   * reachable elsewhere.
   */
  public final WeakHashMap childDelegates = new WeakHashMap<>();

  public RecyclerAccessibilityDelegate(RecyclerDelegateOwner owner) {
    this.owner = owner;
  }

  @Override
  public final boolean a(View host, AccessibilityEvent event) {
    m5 itemDelegate = (m5) childDelegates.get(host);
    // If there's an item delegate, let it handle this call.
    if (itemDelegate != null) {
      return itemDelegate.a(host, event);
    }
    return this.a.dispatchPopulateAccessibilityEvent(host, event);
  }

  @Override
  public final void c(View host, AccessibilityEvent event) {
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.c(host, event);
    } else {
      super.c(host, event);
    }
  }

  @Override
  public final void d(View host, NodeInfoWrapper info) {
    AccessibilityNodeInfo unwrappedInfo = info.nodeInfo;

    // The same guard appears in g, so node info and actions skip the layout manager under the same
    // conditions.
    if (owner.recyclerView.Q() || owner.recyclerView.getLayoutManager() == null) {
      // Let the original delegate fill in only the default values.
      this.a.onInitializeAccessibilityNodeInfo(host, unwrappedInfo);
    } else {
      // Let the LayoutManager fill in the info first, before the item delegate
      // fills in the rest.
      owner.recyclerView.getLayoutManager().f0(host, info);
      // The lookup happens after f0 has written into info, so an item delegate sees and can
      // override the layout manager's values.
      m5 itemDelegate = (m5) childDelegates.get(host);
      if (itemDelegate != null) {
        itemDelegate.d(host, info);
      } else {
        this.a.onInitializeAccessibilityNodeInfo(host, unwrappedInfo);
      }
    }
  }

  @Override
  public final void e(View host, AccessibilityEvent event) {
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.e(host, event);
    } else {
      super.e(host, event);
    }
  }

  @Override
  public final boolean f(
      ViewGroup host, View child, AccessibilityEvent event) {
    // The lookup is keyed by the parent host, not by child.
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      return itemDelegate.f(host, child, event);
    }
    return this.a.onRequestSendAccessibilityEvent(host, child, event);
  }

  @Override
  public final boolean g(View host, int action, Bundle args) {
    if (owner.recyclerView.Q() || owner.recyclerView.getLayoutManager() == null) {
      return super.g(host, action, args);
    }

    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      // A true from either path ends the call; a false falls through to the final return false.
      if (itemDelegate.g(host, action, args)) {
        return true;
      }
    } else {
      if (super.g(host, action, args)) {
        return true;
      }
    }

    Object ignored = owner.recyclerView.getLayoutManager().b.c;
    return false;
  }

  @Override
  public final void h(View host, int eventType) {
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.h(host, eventType);
    } else {
      super.h(host, eventType);
    }
  }

  @Override
  public final void i(
      View host, AccessibilityEvent event) {
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      itemDelegate.i(host, event);
    } else {
      super.i(host, event);
    }
  }

  @Override
  public final EventHolder b(View host) {
    // Returns the item delegate's holder when one is registered, otherwise the superclass's.
    m5 itemDelegate = (m5) childDelegates.get(host);
    if (itemDelegate != null) {
      return itemDelegate.b(host);
    }
    return super.b(host);
  }
}
