package ru.renritec.uikit.view.tooltip

/** Part W: the side of the tooltip its arrow points to; the triangle shapes draw each one. */
enum class TooltipArrowDirection {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
}
