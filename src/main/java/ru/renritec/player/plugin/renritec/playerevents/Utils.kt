/*
 * Returns the events holder of the first RenritecPlayerEventPluginForClient among the player's
 * plugins, or null when none is attached, because runCatching catches the thrown error.
 */
package ru.renritec.player.plugin.renritec.playerevents

import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient

fun MediaSessionPlayer.playerEventsHolder(): RenritecPlayerEventsHolder? = runCatching {
    (plugins.firstOrNull { it is RenritecPlayerEventPluginForClient } as? RenritecPlayerEventPluginForClient
        ?: error("${RenritecPlayerEventPluginForClient::class.java} plugin not attached to the player"))
        .playerEventsHolder
}.getOrNull()
