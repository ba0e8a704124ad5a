/*
 * Builds a new list of the intro controller's items whose clazz equals the given Request, keeping
 * their order.
 */
package unnamed

import java.util.ArrayList

internal class FilterByStateClazz(
    private val introController: IntroController,
    private val stateClazz: Request
) {
    suspend operator fun invoke(): List<StateItem<Any?>> {
        val items = ArrayList<StateItem<Any?>>()
        for (item in introController.items) {
            // Items are matched with equals, so an empty controller or no match gives an empty
            // list.
            if (item.clazz == stateClazz) {
                items.add(item)
            }
        }
        return items
    }
}
