/*
 * A View that answers focus requests only from the left direction and passes them on to a
 * ProxyFocusController. When the controller's enabled check returns true, the view marks the
 * request pending and asks the controller to take focus. The override never calls the base
 * requestFocus.
 */
package ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3.composable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ProxyFocusController;

public final class ProxyTriggerView extends View {

    public ProxyFocusController controller;

    // i is a bit mask of the arguments left at their defaults
    public ProxyTriggerView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 drops the passed attributes; the two shorter constructors pass 6 and 4, so only
        // the one-argument form sets it, and it passes null anyway.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
    }

    public ProxyTriggerView(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    public ProxyTriggerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final ProxyFocusController getController$android() {
        return this.controller;
    }

    public final void setController$android(ProxyFocusController composeStateHolder) {
        this.controller = composeStateHolder;
    }

    @Override
    public final boolean requestFocus(int i, Rect rect) {
        // Refuses while a layout is pending, when there is no previous focus rect, or for any
        // direction other than View.FOCUS_LEFT (17).
        if (isLayoutRequested() || rect == null || i != 17) {
            return false;
        }
        ProxyFocusController composeStateHolder = this.controller;
        if (composeStateHolder != null && ((Boolean) composeStateHolder.enabledCheck.invoke()).booleanValue()) {
            composeStateHolder.pending = true;
            // Failures from the controller are swallowed and true is still returned, so focus
            // search treats the request as handled.
            try {
                composeStateHolder.requestFocus();
            } catch (Throwable unused) {
            }
        }
        return true;
    }
}
