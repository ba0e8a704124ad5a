package ru.renritec.uikit.utils

/** Part W: a side of a view that takes the system-bar insets as padding or margin. */
enum class InsetSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
