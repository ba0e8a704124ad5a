/*
 * Layout listeners that remove themselves on their first callback, so their work runs once, after
 * the next layout pass. Kind 1 limits a title's width to the space its parent leaves between
 * optional start and end icons; kinds above 1 make a text view focusable and clickable exactly
 * when its text is ellipsized.
 */
package unnamed;

import ru.renritec.app.utils.extensions.TextViewExtensionsKt;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Object target;

    public LayoutChangeListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                // Removed first, so the listener runs once even if setMaxWidth below causes
                // another layout.
                view.removeOnLayoutChangeListener(this);
                ModelLabelLayout modelLabelLayout = (ModelLabelLayout) this.target;
                LinkDimensionScheme dimens = modelLabelLayout.dimens;
                ViewParent parent = modelLabelLayout.getParent();
                // A parent that is not a View leaves the width unchanged, and the listener is
                // still gone.
                View view2 = parent instanceof View ? (View) parent : null;
                if (view2 != null) {
                    // The title gets the parent's width minus the start and end views with their spacing
                    int measuredWidth = modelLabelLayout.getCurrentModel().startContent != null ? modelLabelLayout.leftIconView.getMeasuredWidth() + dimens.gap : 0;
                    int measuredWidth2 = modelLabelLayout.getCurrentModel().endContent != null ? modelLabelLayout.rightIconView.getMeasuredWidth() + dimens.gap : 0;
                    // Example: parent 400 px, both icons 40 px with gap 8 gives 400 − 48 − 48 =
                    // 304; a side without content subtracts nothing.
                    modelLabelLayout.titleView.setMaxWidth((view2.getMeasuredWidth() - measuredWidth) - measuredWidth2);
                    return;
                }
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                AppCompatTextView appCompatTextView = (AppCompatTextView) this.target;
                boolean isEllipsized = TextViewExtensionsKt.hasEllipsize(appCompatTextView);
                // Focus and click follow the ellipsis: fully shown text is neither focusable nor
                // clickable.
                appCompatTextView.setFocusable(isEllipsized);
                appCompatTextView.setClickable(isEllipsized);
                return;
        }
    }
}
