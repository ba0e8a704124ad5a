package ru.renritec.rutubecore.ui.fragment.player

import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubeplayer.model.RtVideo

internal suspend fun PlayerAppPresenter.setupNextVideo(videoResponse: RtVideoDescriptionResponse, list: List<RtVideo>) {
    // shorts keep the current playlist, other videos start from an empty one
    if (videoResponse.isShorts().not()) playerController.clearPlaylist()

    // This runs after the optional clear, so for non-shorts the playlist ends up holding only this
    // list.
    playerController.addVideosToPlaylist(list, true)
}
