package unnamed

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * The TV player's client plugin behind the header panel (written from TvPlayerFragment, which
 * looks it up among the player's plugins and hands it to the panel).
 */
abstract class HeaderPlugin : MediaSessionPlayerClientPlugin()
