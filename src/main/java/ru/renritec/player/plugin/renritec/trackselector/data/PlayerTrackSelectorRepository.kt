/*
 * Contract for storing the last chosen subtitle language code and video quality, which the get/set
 * use cases read and write.
 */
package ru.renritec.player.plugin.renritec.trackselector.data

import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

internal interface PlayerTrackSelectorRepository {
    var lastSubtitleLangCode: String?
    var lastVideoQuality: VideoQuality
}
