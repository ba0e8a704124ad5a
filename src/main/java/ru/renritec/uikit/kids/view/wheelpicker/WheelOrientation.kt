/*
 * Selects the axis a wheel lays out and scrolls its items along.
 */
package ru.renritec.uikit.kids.view.wheelpicker

enum class WheelOrientation {
    Vertical,
    Horizontal
}
