/*
 * Static helpers that give Views accessibility, window-inset and content-receiving behaviour
 * across platform versions. On newer SDKs they call version-specific helpers, and on older ones
 * they fall back to view tags or reflection. Custom accessibility actions live in a list stored as
 * a view tag. Adding or replacing one first gives the view a DelegateCompat-backed delegate, then
 * swaps the list entry and calls notifyStateChanged so accessibility services see the change. Pane
 * titles are stored through a TagProperty and registered with the shared PaneVisibilityTracker.
 * Per-view state objects are cached lazily in a weak map.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import androidx.compose.foundation.content.ReceiveContentListener;

public abstract class AccessibilityViewCompat {
    /**
     * Created on the first getViewCompatState call. Its weak keys let an entry disappear once its
     * view is no longer strongly referenced.
     */
    public static WeakHashMap<View, ViewCompatState> viewCompatStates;
    /**
     * Reflective handle to View's private delegate field, looked up once and reused. It is used
     * only below SDK 29.
     */
    public static Field accessibilityDelegateField;
    /**
     * Set after any reflection failure, so later calls below SDK 29 return null at once instead of
     * trying again.
     */
    public static boolean accessibilityDelegateCheckFailed;
    // view ids reserved for custom accessibility actions
    public static final int[] accessibilityActionIds =
            {
                    2131427358, 2131427359, 2131427370, 2131427381, 2131427384, 2131427385, 2131427386,
                    2131427387, 2131427388, 2131427389, 2131427360, 2131427361, 2131427362, 2131427363,
                    2131427364, 2131427365, 2131427366, 2131427367, 2131427368, 2131427369, 2131427371,
                    2131427372, 2131427373, 2131427374, 2131427375, 2131427376, 2131427377, 2131427378,
                    2131427379, 2131427380, 2131427382, 2131427383
            };
    /**
     * Used by performReceiveContent when the view does not itself implement ContentReceiver.
     */
    public static final PassthroughContentReceiver defaultContentReceiver = new PassthroughContentReceiver();
    /**
     * One listener shared by every view given a pane title; its panes map holds each such view's
     * last recorded visibility.
     */
    public static final PaneVisibilityTracker attachListener = new PaneVisibilityTracker();

    /**
     * Appends an accessibility action to the action list.
     *
     * @param view     The {@link View} to which the action should be added.
     * @param label    The user-visible text label.
     * @param listener The listener to support the action.
     * @return The appended action id, or -1 if no id was available.
     */
    public static int addAccessibilityAction(View view, String label, AccessibilityCommand listener) {
        List<AccessibilityActionItem> actions = getAccessibilityActionList(view);
        int i = -1;
        boolean found = false;
        // If an action with the same label already exists, its id is reused, so adding a label
        // twice replaces the action rather than duplicating it.
        for (AccessibilityActionItem item : actions) {
            // TextUtils.equals treats two nulls as equal, so a null label matches an existing
            // action that has no label.
            if (TextUtils.equals(label, ((AccessibilityNodeInfo.AccessibilityAction) item.action).getLabel())) {
                i = item.getId();
                found = true;
                break;
            }
        }
        // Runs only when no label matched. If all 32 reserved ids are taken, i stays -1, nothing
        // is added and -1 is returned.
        if (!found) {
            // take the first reserved id that is not in use yet
            for (int id = 0; id < 32 && i == -1; id++) {
                int action = accessibilityActionIds[id];
                boolean available = true;
                for (AccessibilityActionItem item : actions) {
                    // An id is free only if no existing item uses it. For example, if the items
                    // hold the first two ids in the table, the third one is chosen.
                    available &= item.getId() != action;
                }
                if (available) {
                    i = action;
                }
            }
        }

        if (i != -1) {
            AccessibilityActionItem newAction = new AccessibilityActionItem(null, i, label, listener, null);
            View.AccessibilityDelegate delegate = getAccessibilityDelegate(view);

            // A DelegateCompat is obtained in one of three ways: unwrapped from an existing
            // bridge, wrapped around a plain platform delegate, or created fresh when no delegate
            // is set. The action list is then served through the compat layer.
            DelegateCompat d;
            if (delegate == null) {
                d = null;
            } else if (delegate instanceof DelegateBridge) {
                d = ((DelegateBridge) delegate).compat;
            } else {
                d = new DelegateCompat(delegate);
            }
            setAccessibilityDelegateCompat(view, d == null ? new DelegateCompat() : d);
            // Removing any entry with this id first keeps ids unique in the list when a matching
            // label is added again.
            removeAccessibilityAction(view, newAction.getId());
            getAccessibilityActionList(view).add(newAction);
            // Tells accessibility services that the action set changed; this does nothing while
            // accessibility is off.
            notifyStateChanged(view, 0);
        }
        return i;
    }

    /**
     * The parent is read after the add so that the tag lands on whatever now holds v. A null
     * parent throws NullPointerException after v has already been added.
     */
    public static void addToOverlay(ViewGroup vg, View v) {
        vg.getOverlay().add(v);
        View parent = (View) v.getParent();
        Objects.requireNonNull(parent);
        parent.setTag(2131428905, vg);
    }

    /**
     * Returns the cached state for the view. The map and the entry are created on first request,
     * so each view keeps one state object while it remains a key.
     */
    public static ViewCompatState getViewCompatState(View view) {
        WeakHashMap<View, ViewCompatState> w = viewCompatStates;
        if (w == null) {
            w = new WeakHashMap<>();
            viewCompatStates = w;
        }
        ViewCompatState s = w.get(view);
        if (s == null) {
            s = new ViewCompatState(view);
            viewCompatStates.put(view, s);
        }
        return s;
    }

    /**
     * The view applies the insets through the SDK-specific helper. The input wrapper comes back
     * unchanged when it has no platform insets or the view returns equal insets; otherwise the new
     * insets are wrapped for this view.
     */
    public static InsetsWrapper applyWindowInsets(View view, InsetsWrapper insets) {
        WindowInsets p1 = insets.toWindowInsets();
        if (p1 != null) {
            WindowInsets v;
            if (Build.VERSION.SDK_INT >= 30) {
                v = ViewInsetsApi30.onApplyWindowInsets(view, p1);
            } else {
                v = ViewInsetsApi21.onApplyWindowInsets(view, p1);
            }
            if (!v.equals(p1)) {
                return InsetsWrapper.toCompat(v, view);
            }
        }
        return insets;
    }

    /**
     * Returns null when no delegate is set, when the reflected field holds something that is not
     * an AccessibilityDelegate, or once reflection has failed.
     */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewApi29.getAccessibilityDelegate(view);
        }
        if (accessibilityDelegateCheckFailed) {
            return null;
        } else {
            // older platforms only expose the delegate through reflection
            try {
                if (accessibilityDelegateField == null) {
                    accessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField.setAccessible(true);
                }
                Object delegate = accessibilityDelegateField.get(view);
                if (delegate instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) delegate;
                }
                return null;
            } catch (Throwable e) {
                accessibilityDelegateCheckFailed = true;
                return null;
            }
        }
    }

    /**
     * Below SDK 28 the title is read from a view tag. A missing tag or any value that is not a
     * CharSequence yields null.
     */
    public static CharSequence getAccessibilityPaneTitle(View view) {
        Class<CharSequence> type;
        Object title;
        if (Build.VERSION.SDK_INT >= 28) {
            title = ViewApi28.getAccessibilityPaneTitle(view);
        } else {
            type = CharSequence.class;
            title = view.getTag(2131428782);
            if (!type.isInstance(title)) {
                title = null;
            }
        }
        return (CharSequence) title;
    }

    /**
     * Returns the view's mutable list, storing a new empty one in the tag the first time so that
     * later callers edit the same instance. A tag holding a different type fails the cast.
     */
    public static ArrayList<AccessibilityActionItem> getAccessibilityActionList(View view) {
        ArrayList<AccessibilityActionItem> arrayList = (ArrayList<AccessibilityActionItem>) view.getTag(2131428779);
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            view.setTag(2131428779, arrayList);
        }
        return arrayList;
    }

    /**
     * Below SDK 31 the MIME types come from a view tag and are null when none were stored.
     */
    public static String[] getReceiveContentMimeTypes(ContentReceivingView view) {
        if (Build.VERSION.SDK_INT >= 31) {
            return ViewApi31.getReceiveContentMimeTypes(view);
        }
        return (String[]) view.getTag(2131428786);
    }

    /**
     * Notifies the accessibility framework of relevant view changes.
     *
     * @param view       the {@link View} whose state or window to update
     * @param changeType the content change type of the event
     */
    public static void notifyStateChanged(View view, int changeType) {
        // Nothing is sent while the accessibility manager reports itself disabled.
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService("accessibility");
        if (manager.isEnabled()) {
            // A pane change requires a title and a view that is shown in a window whose visibility
            // is 0.
            boolean paneChange = getAccessibilityPaneTitle(view) != null
                    && view.isShown() && view.getWindowVisibility() == 0;
            // Live regions and visible panes send an event from the view itself. Pane events carry
            // the title and raise the view's importance from 0 to 1.
            if (view.getAccessibilityLiveRegion() != 0 || paneChange) {
                AccessibilityEvent obtain = AccessibilityEvent.obtain();
                obtain.setEventType(paneChange ? 32 : 2048);
                obtain.setContentChangeTypes(changeType);
                if (paneChange) {
                    obtain.getText().add(getAccessibilityPaneTitle(view));
                    if (view.getImportantForAccessibility() == 0) {
                        view.setImportantForAccessibility(1);
                    }
                }
                view.sendAccessibilityEventUnchecked(obtain);
                return;
            }
            // Otherwise, a change type of 32 is sent straight through the manager as a populated
            // event whose source is the view, with the title appended.
            if (changeType == 32) {
                AccessibilityEvent obtain2 = AccessibilityEvent.obtain();
                view.onInitializeAccessibilityEvent(obtain2);
                obtain2.setEventType(32);
                obtain2.setContentChangeTypes(changeType);
                obtain2.setSource(view);
                view.onPopulateAccessibilityEvent(obtain2);
                obtain2.getText().add(getAccessibilityPaneTitle(view));
                manager.sendAccessibilityEvent(obtain2);
                return;
            }
            // All remaining changes go to the parent as a subtree notification. A parent class
            // without an implementation of that method raises AbstractMethodError, which is caught
            // and ignored.
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                try {
                    parent.notifySubtreeAccessibilityStateChanged(view, view, changeType);
                } catch (AbstractMethodError e) {
                    view.getParent().getClass();
                }
            }
        }
    }

    /**
     * Follows the same wrapping rule as applyWindowInsets, but dispatches the insets through the
     * view's hierarchy using the API 21 helper on every version.
     */
    public static InsetsWrapper dispatchWindowInsets(View view, InsetsWrapper insets) {
        WindowInsets p1 = insets.toWindowInsets();
        if (p1 != null) {
            WindowInsets v = ViewInsetsApi21.dispatchApplyWindowInsets(view, p1);
            if (!v.equals(p1)) {
                return InsetsWrapper.toCompat(v, view);
            }
        }
        return insets;
    }

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ViewCompat", 3)) {
            Objects.toString(payload);
            view.getClass();
            view.getId();
        }
        // From SDK 31 the platform handles the whole payload.
        if (Build.VERSION.SDK_INT >= 31) {
            return ViewApi31.performReceiveContent(view, payload);
        }
        // Without a listener in the tag, the whole payload goes to the view if it is a
        // ContentReceiver, or to the passthrough default otherwise.
        ReceiveContentListener listener = (ReceiveContentListener) view.getTag(2131428785);
        ContentReceiver helper = defaultContentReceiver;
        if (listener == null) {
            return (view instanceof ContentReceiver ? (ContentReceiver) view : helper).onReceiveContent(payload);
        }
        // With a listener, only what dispatch returns goes on to the receiver. A null result ends
        // the call with null and the receiver is skipped.
        ContentPayload remaining = ReceiveContentListener.dispatch(view, payload);
        if (remaining == null) {
            return null;
        }
        return (view instanceof ContentReceiver ? (ContentReceiver) view : helper).onReceiveContent(remaining);
    }

    /**
     * Removes an accessibility action from the action list.
     *
     * @param view The {@link View} from which the action should be removed.
     * @param actionId The accessibility action Id.
     */
    public static void removeAccessibilityAction(View view, int actionId) {
        // Only the first item with the id is removed. If none matches, the list is left as it was.
        List<AccessibilityActionItem> actions = getAccessibilityActionList(view);
        for (int id = 0; id < actions.size(); id++) {
            if (actions.get(id).getId() == actionId) {
                actions.remove(id);
                return;
            }
        }
    }

    /**
     * Replaces an accessibility action with one that uses the given listener.
     *
     * @param view The {@link View} to which the action should be added.
     * @param oldAction The action to replace.
     * @param listener The listener to support the new action.
     */
    public static void replaceAccessibilityAction(View view, AccessibilityActionItem oldAction, AccessibilityCommand listener) {
        // The new item keeps the old id and argument class but has no label. It then goes through
        // the same delegate setup, removal and notification steps as addAccessibilityAction.
        AccessibilityActionItem newAction = new AccessibilityActionItem(null, oldAction.actionId, null, listener, oldAction.argumentClass);
        View.AccessibilityDelegate delegate = getAccessibilityDelegate(view);

        DelegateCompat d;
        if (delegate == null) {
            d = null;
        } else if (delegate instanceof DelegateBridge) {
            d = ((DelegateBridge) delegate).compat;
        } else {
            d = new DelegateCompat(delegate);
        }

        setAccessibilityDelegateCompat(view, d == null ? new DelegateCompat() : d);
        removeAccessibilityAction(view, newAction.getId());
        getAccessibilityActionList(view).add(newAction);
        notifyStateChanged(view, 0);
    }

    /**
     * Forwards the attribute data to the SDK 29 helper; on older versions the call does nothing.
     */
    public static void applyAttributeHints(View view, Context context, int[] attrs, AttributeSet set, TypedArray a, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewApi29.saveAttributeData(view, context, attrs, set, a, defStyleAttr, 0);
        }
    }

    /**
     * A null delegate replaces an existing bridge with a fresh DelegateCompat instead of clearing
     * it. A null delegate with any other current delegate clears the platform delegate. Importance
     * 0 is raised to 1 before the bridge is installed.
     */
    public static void setAccessibilityDelegateCompat(View view, DelegateCompat delegate) {
        if (delegate == null && getAccessibilityDelegate(view) instanceof DelegateBridge) {
            delegate = new DelegateCompat();
        }
        if (view.getImportantForAccessibility() == 0) {
            view.setImportantForAccessibility(1);
        }
        view.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }

    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        TagProperty property = new TagProperty(
                2131428782,
                CharSequence.class,
                8,
                28,
                (byte) 1);
        property.set(view, title);
        PaneVisibilityTracker listener2 = attachListener;
        // A non-null title registers the view with the tracker, seeding its entry with whether it
        // is currently shown in a visible window. The layout listener is added right away only if
        // the view is already attached.
        if (title != null) {
            listener2.panes.put(view, view.isShown() && view.getWindowVisibility() == 0);
            view.addOnAttachStateChangeListener(listener2);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener2);
            }
        } else {
            listener2.panes.remove(view);
            view.removeOnAttachStateChangeListener(listener2);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener2);
        }
    }

}
