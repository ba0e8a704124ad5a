/*
 * Gives each list index a content type. It returns null for every index, so all items share one
 * type.
 */
package ru.renritec.communicationpopup.main.presentation

import ru.renritec.communicationpopup.base.domain.models.Action

// обёртка нужна для вызова из inline-функции
class ItemContentTypeLambda(private val items: List<Action>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
