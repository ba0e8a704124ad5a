/*
 * Calls e() on an AbstractComposeView when it detaches from its window, unless an ancestor is
 * tagged to keep it. On detach it walks the parent chain starting from the view's parent. It stops
 * without acting at the first ancestor View whose oly_pool_compose_view tag is Boolean true.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import android.view.View;
import android.view.ViewParent;

import java.util.Iterator;

public final class ViewDetachListener implements View.OnAttachStateChangeListener {
    public final AbstractComposeView anchorView;

    public ViewDetachListener(AbstractComposeView state) {
        this.anchorView = state;
    }

    @Override
    public final void onViewAttachedToWindow(View state) {}

    @Override
    public final void onViewDetachedFromWindow(View v) {
        AbstractComposeView state = this.anchorView;
        ViewParent stateHolder = state.getParent();
        Iterator its = Sequences.iterate(ParentGetter.INSTANCE, stateHolder).iterator();
        while (its.hasNext()) {
            ViewParent via = (ViewParent) its.next();
            if (via instanceof View) {
                View state1 = (View) via;
                state1.getClass();
                boolean tagged = false;
                Object tag = state1.getTag(R.id.oly_pool_compose_view);

                // A missing or non-Boolean tag counts as false, so the walk continues.
                if (tag instanceof Boolean) {
                    tagged = (Boolean) tag;
                }
                if (tagged) {
                    return;
                }
            }
        }
        state.e();
    }
}
