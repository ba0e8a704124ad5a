/*
 * An ItemsListener whose added and removed callbacks both do nothing, so item changes reported to
 * it have no effect.
 */
package unnamed;

import java.util.List;
import com.arellomobile.mvp.viewstate.ViewCommand;

public final class EmptyListener implements ItemsListener {
    @Override
    public final void onItemsAdded(List list, ViewCommand change) {
    }

    @Override
    public final void onItemsRemoved(List list, ViewCommand change) {
    }
}
