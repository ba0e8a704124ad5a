/*
 * A function object that ignores its argument and always returns null, shared through the single
 * INSTANCE field.
 */
package ru.renritec.uikit.kids.view.wheelpicker

class WheelPickerDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = WheelPickerDefaultKey()
    }
}
