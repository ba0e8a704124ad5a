/*
 * Turns a per-item key function into an index-based one by applying it to the item at that index.
 */
package ru.renritec.uikit.kids.view.wheelpicker

class WheelPickerKeyLambda(private val key: ((item: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent) -> Any), private val items: List<ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
