package playlisturl

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

/**
 * The feed URL of a playlist by its key, as SharedUiUtils.buildPlaylistUrl builds it: "future" is
 * the watch-later playlist, any other key a custom playlist's videos.
 */
fun String.toPlaylistFuture(hostProvider: RenritecHostProvider): String {
    val baseUrl = hostProvider.hostWithApiPath
    return if (this == "future") {
        "$baseUrl/playlist/future/"
    } else {
        baseUrl + "v2/playlist/custom/" + this + "/videos/"
    }
}
