/*
 * Declares three sheet states, Peek, Half and Full, with no behavior.
 */
package ru.renritec.player.tv.tempui

enum class SheetState {
    Peek,
    Half,
    Full
}
