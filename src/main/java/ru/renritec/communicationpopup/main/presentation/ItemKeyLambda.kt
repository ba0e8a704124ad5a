/*
 * Turns a key function that takes an index and an action into one that takes only the index, by
 * looking the action up in items.
 */
package ru.renritec.communicationpopup.main.presentation

import ru.renritec.communicationpopup.base.domain.models.Action

// обёртка нужна для вызова из inline-функции
class ItemKeyLambda(
    private val key: (Int, Action) -> Any,
    private val items: List<Action>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
