package ru.renritec.uikit.kids.view.wheelpicker

/**
 * Sealed, so every item subtype must be declared in this package and module.
 */
sealed class WheelPickerContent
