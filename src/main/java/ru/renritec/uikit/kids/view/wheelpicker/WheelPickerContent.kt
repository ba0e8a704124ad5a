package ru.renritec.uikit.kids.view.wheelpicker

/**
 * Sealed, so every item subtype must be declared in this package and module.
 */
sealed class WheelPickerContent {
    // The two item kinds the pickers show (written from their callers).
    data class IntContent(val number: Int) : WheelPickerContent()
    data class StringContent(val string: String) : WheelPickerContent()
}

fun List<Int>.toWheelIntContent(): List<WheelPickerContent> = map { WheelPickerContent.IntContent(it) }

fun List<String>.toWheelStringContent(): List<WheelPickerContent> = map { WheelPickerContent.StringContent(it) }
