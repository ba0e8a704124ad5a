/*
 * Lists the four positions a label text can take: above, below, left, right.
 */
package ru.renritec.uikit.tv.views.playeractionbutton

enum class LabelTextPosition {
    ABOVE,
    BELOW,
    LEFT,
    RIGHT,
}
