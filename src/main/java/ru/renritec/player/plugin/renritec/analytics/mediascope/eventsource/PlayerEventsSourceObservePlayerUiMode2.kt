/*
 * Sends the closed-externally analytics command to the player on every UI mode change; the new
 * mode value itself is ignored.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

internal class PlayerEventsSourceObservePlayerUiMode2(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke(newMode: RenritecUiModePluginForClient.PlayerUiMode) {
        source.sendPlayerCommand("VideoClosedExternally_command_analytics")
    }
}
