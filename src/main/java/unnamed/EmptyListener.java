package unnamed;

import java.util.List;

/**
 * Both callbacks ignore their list and change arguments.
 */
public final class EmptyListener implements ItemsListener {
    @Override
    public final void onItemsAdded(List list, ItemsChange change) {
    }

    @Override
    public final void onItemsRemoved(List list, ItemsChange change) {
    }
}
