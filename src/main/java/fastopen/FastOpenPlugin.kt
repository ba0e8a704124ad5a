// The player's client plugin that hands a non-URL intent of the root activity to the media session, written from its caller (RootActivity.handleNotUrlIntent).
package fastopen

import android.content.Intent
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

class FastOpenPlugin : MediaSessionPlayerClientPlugin() {

    /** Sends the intent's extras to the session, which opens what they name; an intent without extras is ignored. */
    val intentHandler = IntentHandler { intent ->
        val extras = intent.extras ?: return@IntentHandler
        player?.sendCommandAsync(COMMAND_FAST_OPEN, extras)
    }

    fun interface IntentHandler {
        fun handle(intent: Intent)
    }

    private companion object {
        const val COMMAND_FAST_OPEN = "COMMAND_FAST_OPEN"
    }
}
