package downloadrequest

/*
 * Written from its callers (the download manager's factories in ru.renritec.player.downloadmanager.manager.factory):
 * the request the manager holds for the video it follows; they read only its video id, and a missing id counts as
 * "no video" (an empty id waits for initialization, and it is never contained in the set of ids being prepared).
 */

/** A download request for one video; [videoId] is null when the request names no video yet. */
class DownloadRequest(
    val videoId: String?,
)
