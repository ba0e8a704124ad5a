/*
 * Supplies the player's current UI mode as a RenritecSourceEvents.PlayerUiMode value, which may be
 * null.
 */
package ru.renritec.player.analytics.options.based.renritec.providers

import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

interface PlayerUiModeProvider {
    /**
     * Текущий UiMode из списка доступных
     */
    val currentPlayerUiMode: RenritecSourceEvents.PlayerUiMode?
}
