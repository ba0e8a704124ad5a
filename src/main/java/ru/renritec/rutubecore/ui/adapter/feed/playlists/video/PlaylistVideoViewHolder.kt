/*
 * Video view holder that also serves as the playlist video view contract.
 */
package ru.renritec.rutubecore.ui.adapter.feed.playlists.video

import android.view.View
import ru.renritec.rutubecore.ui.adapter.feed.video.VideoViewHolder

class PlaylistVideoViewHolder(
    view: View,
) : VideoViewHolder(view), IPlaylistVideoView
