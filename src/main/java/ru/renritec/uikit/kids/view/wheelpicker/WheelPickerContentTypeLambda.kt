/*
 * Adapts a per-item content-type function into an index-based one by applying it to the item at
 * that index of items.
 */
package ru.renritec.uikit.kids.view.wheelpicker

class WheelPickerContentTypeLambda(private val contentType: ((item: ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent) -> Any?), private val items: List<ru.renritec.uikit.kids.view.wheelpicker.WheelPickerContent>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
