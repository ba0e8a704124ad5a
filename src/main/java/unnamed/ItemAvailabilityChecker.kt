/*
 * Maps each item to an ItemState holding its stored or default boolean, and publishes the whole
 * list through a state flow. Construction launches a startup task on a scope that runs on the IO
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class ItemAvailabilityChecker(
    val checker: ItemValueSource,
    val items: ArrayList<TitledItem>
) {

    /**
     * Starts empty and is replaced as a whole list each time refreshResults runs.
     */
    val resultState = MutableStateFlow<List<ItemState>>(emptyList())

    val scope = CoroutineScope(vg1.C(uo8.i(), Dispatchers.IO))

    init {
        CoroutineLauncher.launch(scope, null, null, StartupTask(this, null), 3)
    }

    suspend fun evaluateItems(): List<ItemState> {
        return items.map { item ->
            // A missing stored value falls back to the item's default.
            val stored = checker.storedValue(item) as Boolean?
            val exists = stored ?: checker.defaultValue(item) as Boolean
            ItemState(item, exists)
        }
    }

    suspend fun refreshResults() {
        resultState.value = evaluateItems()
    }
}
