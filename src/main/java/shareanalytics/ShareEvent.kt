// Written from its caller (the description's share button): a video shared from the player, with its content type and
// the player's ui mode at the tap.
package shareanalytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

data class ShareEvent(val videoId: String, val contentType: ContentType, val playerFlag: PlayerUiMode)
