/*
 * ViewModel that groups its source items by item type and exposes the grouped result as a flow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.ViewModel;

public final class TypeGroupedState extends ViewModel {
    public final StateOwner owner;
    public final ReadOnlyList source;
    public final IndexState state;
    public final ValueFlow uiState;

    public TypeGroupedState(StateOwner owner, ContentRequest state) {
        state.getClass();
        this.owner = owner;
        this.source = state;
        this.state = new IndexState(0);
        // uiState is built once here, after source and state are assigned, because buildGroups
        // reads both; later changes to source are not reflected.
        uiState = FlowFactory.wrapNullable(buildGroups());
    }

    /**
     * Each item must be a TypedItem. Groups keep the order in which each type first appears, and
     * items keep source order within their group. The map is copied into an immutable map and
     * returned in a new GroupedItemsState with a fixed integer constant and the shared index
     * state.
     */
    public final GroupedItemsState buildGroups() {
        Iterable items = (Iterable) source;
        LinkedHashMap groups = new LinkedHashMap();
        for (Object item : items) {
            TypedItem typed = (TypedItem) item;
            ItemType type = typed.getType();
            Object list = groups.get(type);
            if (list == null) {
                list = new ArrayList();
                groups.put(type, list);
            }
            ((List) list).add(item);
        }
        ReadOnlyMap immutable = ImmutableMaps.toImmutableMap(groups);

        return new GroupedItemsState(2131952013, state, immutable, null);
    }
}
