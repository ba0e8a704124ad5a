/*
 * Each kind of complaint target is turned into ComplainScreenArgs, then into a URL string, so an
 * implementer only has to supply toComplainScreen(String).
 */
package ru.renritec.common.navigation.routers

import ru.renritec.common.navigation.args.ComplainScreenArgs
import ru.renritec.common.navigation.args.asComplainUrl

/**
 * Channels, playlists, videos and comments can all be complained about
 * in the same way.
 */
interface ComplainRouter {
    fun toReportVideoScreen(videoId: String) {
        toComplainScreen(ComplainScreenArgs(ComplainScreenArgs.ComplainType.Video, videoId))
    }
    fun toReportPlaylistScreen(playlistId: String) {
        toComplainScreen(ComplainScreenArgs(ComplainScreenArgs.ComplainType.Playlist, playlistId))
    }
    fun toReportChannelScreen(channelId: String) {
        toComplainScreen(ComplainScreenArgs(ComplainScreenArgs.ComplainType.Channel, channelId))
    }
    /**
     * A comment complaint also carries the video id, passed as the third argument.
     */
    fun toReportCommentScreen(commentId: String, videoId: String) {
        toComplainScreen(ComplainScreenArgs(ComplainScreenArgs.ComplainType.Comment, commentId, videoId))
    }

    /**
     * The one abstract member, and every default method here ends in this call.
     */
    fun toComplainScreen(complainUrl: String)
    /**
     * Can be overridden, and by default it converts args with asComplainUrl and forwards the
     * string.
     */
    fun toComplainScreen(args: ComplainScreenArgs) {
        toComplainScreen(args.asComplainUrl())
    }
}
