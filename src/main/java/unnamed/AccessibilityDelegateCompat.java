/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it,
 * adding custom action handling on top. Node-info callbacks unwrap the NodeInfoWrapper to its info
 * field, and a non-null node provider is wrapped in an EventHolder. performAccessibilityAction
 * first consults a list of ActionEntry objects stored as a view tag, then the wrapped delegate.
 * Finally, for one action id, it looks up a clickable span held weakly in another view tag and
 * clicks it only if the view's current text still contains that span.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared plain platform delegate used by the no-argument constructor, so its callbacks give
     * the platform's default behavior.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final DelegateBridge bridge;
    public final View.AccessibilityDelegate delegate;

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The bridge receives this instance after delegate has already been assigned.
        this.bridge = new DelegateBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    public EventHolder getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider accessibilityNodeProvider = this.delegate.getAccessibilityNodeProvider(view);
        // Returns null when the delegate has no provider, so callers must handle null rather than
        // an empty holder.
        if (accessibilityNodeProvider != null) {
            return new EventHolder(accessibilityNodeProvider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(view, event);
    }

    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(view, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup group, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(group, child, event);
    }

    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // Reads the registered action list from the view tag with key 2131428779; a missing tag is
        // treated as an empty list.
        List<ActionEntry> list = (List) view.getTag(2131428779);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        boolean handled = false;
        int index = 0;
        // Actions registered on the view are tried before the platform delegate.
        while (index < list.size()) {
            ActionEntry entry = list.get(index);
            // Entries with a different id are skipped; the first entry with a matching id ends the
            // loop whether or not it has a command.
            if (entry.getId() != action) {
                index++;
                continue;
            }
            Class argumentClass = entry.argumentClass;
            ViewCommand command = entry.command;
            // An entry without a command leaves handled false, so the wrapped delegate still gets
            // the action.
            if (command != null) {
                if (argumentClass != null) {
                    try {
                        Object argument = argumentClass.getDeclaredConstructor(null).newInstance(null);
                        CommonUtils2.throwIfNotNull(argument);
                        throw null;
                    } catch (Exception ignored) {
                    }
                }
                // The command's return value decides whether the wrapped delegate is consulted
                // next.
                handled = command.perform(view);
            }
            break;
        }
        if (!handled) {
            handled = this.delegate.performAccessibilityAction(view, action, arguments);
        }
        // Only an unhandled action with id 2131427357 and a non-null Bundle goes on to the
        // clickable-span lookup; every other case returns the result so far.
        if (handled || action != 2131427357 || arguments == null) {
            return handled;
        }
        // A missing span id becomes -1, which finds nothing in the sparse array unless an entry
        // was stored under -1.
        int spanId = arguments.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
        SparseArray spanReferences = (SparseArray) view.getTag(2131428780);
        if (spanReferences != null) {
            // Spans are held through weak references, so a span that has been collected reads as
            // null and the method returns false.
            Reference reference = (WeakReference) spanReferences.get(spanId);
            ClickableSpan clickableSpan = reference != null ? (ClickableSpan) reference.get() : null;
            if (clickableSpan != null) {
                CharSequence text = view.createAccessibilityNodeInfo().getText();
                // The span is clicked only if it is still one of the ClickableSpan objects in the
                // text the view reports now; if the text changed and dropped the span, the method
                // returns false instead of clicking a stale span.
                ClickableSpan[] textSpans = text instanceof Spanned ? (ClickableSpan[]) ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                for (int spanIndex = 0; textSpans != null && spanIndex < textSpans.length; spanIndex++) {
                    if (clickableSpan.equals(textSpans[spanIndex])) {
                        clickableSpan.onClick(view);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void sendAccessibilityEvent(View view, int eventType) {
        this.delegate.sendAccessibilityEvent(view, eventType);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(view, event);
    }

    /**
     * Delegates to the shared DEFAULT_DELEGATE.
     */
    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }
}
