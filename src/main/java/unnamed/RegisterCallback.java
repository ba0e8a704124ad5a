/*
 * Handles the selection of a menu item. invoke sends a MenuItemSelected event through the view
 * model's event sender. If the item has a submenu, it sets the back-stack state to
 * stack.withSubmenu of that submenu. When that submenu allows going back, it records this item's
 * index in map under the key of the state that nameProvider supplies.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.Map;

public final class RegisterCallback implements lf5 {

    public final SubmenuViewModel store;
    public final MenuItem2 tracker;
    public final Map map;
    public final int index;
    public final zkd nameProvider;

    public RegisterCallback(SubmenuViewModel store, MenuItem2 tracker, Map map, int i, zkd nameProvider) {
        this.store = store;
        this.tracker = tracker;
        this.map = map;
        this.index = i;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object invoke() {
        MenuItem2 tracker = this.tracker;
        ComplainDialogState capturedSubmenuSubmenuState = tracker.getSubmenu();
        SubmenuViewModel store = this.store;
        ((zbc) store.eventSender).a(new MenuItemSelected(tracker));
        if (capturedSubmenuSubmenuState != null) {
            fr8 backStack = store.backStack;
            MutableStateFlow state;
            Object oldValue;
            // This compareAndSet retry loop rereads the state and reapplies withSubmenu whenever
            // another writer changes it between the read and the set, so no concurrent update is
            // lost.
            while (true) {
                state = (MutableStateFlow) backStack;
                oldValue = state.getValue();
                MenuState stack = (MenuState) oldValue;
                if (state.compareAndSet(oldValue, stack.withSubmenu(capturedSubmenuSubmenuState))) {
                    break;
                }
            }
        }

        ComplainDialogState submenuSubmenuState = tracker.getSubmenu();
        if (submenuSubmenuState != null && submenuSubmenuState.isBackEnabled()) {
            // nameProvider.getValue() must yield a ComplainDialogState. Its key is read after the
            // back-stack update above.
            String key = ((ComplainDialogState) this.nameProvider.getValue()).getKey();
            Integer indexBoxed = this.index;

            Map neededData = this.map;
            // Remember the index of the item under the current submenu's key
            neededData.put(key, indexBoxed);
        }
        return zff.a;
    }
}
