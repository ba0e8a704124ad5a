package ru.renritec.uikit.utils

/** Part W: the edge of an element along which a divider line is drawn. */
enum class DividerLocation {
    Top,
    Bottom,
    Start,
    End,
}
