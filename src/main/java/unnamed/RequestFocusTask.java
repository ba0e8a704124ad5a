/*
 * Runnable that focuses the tab view at a stored adapter position, looked up through the tabs
 * view's layout manager. Both kind branches run the same steps.
 */
package unnamed;

import android.view.View;

import ru.renritec.app.ui.view.tabs.TabsView;

public final class RequestFocusTask implements Runnable
{
    public final byte kind;
    public final TabsView tabsView;
    public final int index;
    
    public RequestFocusTask(final TabsView tabsView, final int index, final byte kind) {
        this.kind = kind;
        this.tabsView = tabsView;
        this.index = index;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                try {
                    final TabsView tabsView = this.tabsView;
                    final View view = tabsView.layoutManager.findViewByPosition(this.index);
                    // findViewByPosition returns null when that position is not laid out, and then
                    // nothing is focused.
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                catch (final Exception ex) {}
                break;
            }
            case 0: {
                try {
                    final TabsView tabsView2 = this.tabsView;
                    final View view2 = tabsView2.layoutManager.findViewByPosition(this.index);
                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                catch (final Exception ex2) {}
                break;
            }
        }
    }
}
