/*
 * Static bridges to Android accessibility, back-navigation and input-method APIs. The
 * back-callback pair looks up the dispatcher through a GestureTarget and does nothing when no
 * dispatcher is found. The bounds helpers turn one FloatRect into the editor bounds info of a
 * CursorAnchorInfo builder.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ViewCompatHelper {
    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static final void registerBackCallback(GestureTarget findComponent, Object obj) {
        OnBackInvokedDispatcher onBackInvokedDispatcherFindOnBackInvokedDispatcher;
        // An object that is not an OnBackInvokedCallback, or a lookup that finds no dispatcher,
        // means nothing is registered and no error is raised.
        if ((obj instanceof OnBackInvokedCallback) && (onBackInvokedDispatcherFindOnBackInvokedDispatcher = findComponent.findOnBackInvokedDispatcher()) != null) {
            onBackInvokedDispatcherFindOnBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) obj);
        }
    }

    public static final void unregisterBackCallback(GestureTarget findComponent, BackInvokedCallbackAdapter backInvokedCallbackAdapter) {
        OnBackInvokedDispatcher onBackInvokedDispatcherFindOnBackInvokedDispatcher;
        // A null adapter skips the dispatcher lookup entirely.
        if (backInvokedCallbackAdapter == null || (onBackInvokedDispatcherFindOnBackInvokedDispatcher = findComponent.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        onBackInvokedDispatcherFindOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(backInvokedCallbackAdapter);
    }

    public static final void applyEditorBounds(CursorAnchorInfo.Builder builder, FloatRect floatRect) {
        // Editor and handwriting bounds get the same rectangle, each from its own toAndroidRectF
        // call.
        builder.setEditorBoundsInfo(BoundsBuilders.create().setEditorBounds(RectConversions.toAndroidRectF(floatRect)).setHandwritingBounds(RectConversions.toAndroidRectF(floatRect)).build());
    }

    public static final void applyHandwritingBounds(CursorAnchorInfo.Builder builder, FloatRect floatRect) {
        // Identical to applyEditorBounds: both methods set the editor and handwriting bounds to
        // the one rectangle.
        builder.setEditorBoundsInfo(BoundsBuilders.create().setEditorBounds(RectConversions.toAndroidRectF(floatRect)).setHandwritingBounds(RectConversions.toAndroidRectF(floatRect)).build());
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
}
