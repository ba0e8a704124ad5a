/*
 * Returns true for any non-null play options.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class PlayOptionsPresenceCheck {
    suspend fun check(options: PlayOptions?): Boolean {
        return options != null
    }
}
