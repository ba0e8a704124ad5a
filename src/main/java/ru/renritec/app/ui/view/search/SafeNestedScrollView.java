/*
 * A NestedScrollView whose onSizeChanged catches an IllegalArgumentException thrown by the base
 * class, clears focus and hands a NestedScrollSizeChangedException to CrashLogger, so the
 * exception does not propagate.
 */
package ru.renritec.app.ui.view.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import ru.renritec.app.ui.view.exceptions.NestedScrollSizeChangedException;

import unnamed.CrashLogger;

public final class SafeNestedScrollView extends NestedScrollView {
    // Bit 2 of the mask drops the attribute set.
    public SafeNestedScrollView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }

    public SafeNestedScrollView(Context context) {
        this(context, null, 6);
    }

    public SafeNestedScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    @Override // android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        try {
            super.onSizeChanged(i, i2, i3, i4);
        } catch (IllegalArgumentException e) {
            // Report the failed resize instead of crashing
            int childCount = getChildCount();
            // The arguments arrive as new width, new height, old width and old height, so the
            // message reads old to new, for example Width: 1080 -> 720, Height: 600 -> 400, Child
            // count: 1.
            StringBuilder v = new StringBuilder("NestedScrollView crash inside onSizeChanged. Width: ").append(i3).append(" -> ").append(i).append(", Height: ");
            v.append(i4).append(" -> ").append(i2).append(", Child count: ");
            v.append(childCount);
            String sb = v.toString();
            clearFocus();
            CrashLogger.instance.report(new NestedScrollSizeChangedException(sb, e));
        }
    }
}
