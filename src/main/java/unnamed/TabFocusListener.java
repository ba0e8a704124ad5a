// TabsView's global focus listener; written from its caller TabsView.
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import ru.renritec.app.ui.view.tabs.TabsView;

/**
 * Focus that enters the tab strip from outside goes to the selected tab; a focused tab becomes the
 * remembered selection.
 */
public final class TabFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final TabsView tabsView;
    public final byte kind;

    public TabFocusListener(TabsView tabsView, byte kind) {
        this.tabsView = tabsView;
        this.kind = kind;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        View newItem = newFocus != null ? this.tabsView.findContainingItemView(newFocus) : null;
        if (newItem == null) {
            return;
        }
        View oldItem = oldFocus != null ? this.tabsView.findContainingItemView(oldFocus) : null;
        if (oldItem == null) {
            // Entering from outside: the selected tab takes the focus.
            this.tabsView.focusTab(null);
            return;
        }
        int position = this.tabsView.getChildAdapterPosition(newItem);
        if (position >= 0 && position < this.tabsView.tabsAdapter.getItemCount()) {
            Object item = this.tabsView.tabsAdapter.getCurrentList().get(position);
            if (item instanceof TvTab) {
                this.tabsView.selectedTabId = ((TvTab) item).getUniqueId();
            }
        }
    }
}
