package ru.renritec.rutubepopup

/**
 * The side of a view whose margin animateMargin slides (written from its callers).
 */
enum class Margin {
    Left,
    Top,
    Right,
    Bottom,
}
