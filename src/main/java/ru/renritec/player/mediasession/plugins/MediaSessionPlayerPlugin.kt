package ru.renritec.player.mediasession.plugins

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin

/**
 * A player plugin in two halves: the part that lives in the playback service and the part that
 * lives beside the controller on the client side. Either half may be null.
 */
interface MediaSessionPlayerPlugin {
    fun createServicePlugin(): MediaSessionPlayerServicePlugin?

    fun createClientPlugin(): MediaSessionPlayerClientPlugin?
}
