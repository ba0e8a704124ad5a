package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

/** Where the player's manifest url provider gets a video's manifest address (written from its callers). */
interface ManifestUrlSource {
    suspend fun getManifestUrl(options: PlayOptions.Video): String?
}
