/*
 * Copies each field of a domain VideoQuality one-to-one into a VideoQualityDataModel, so the data
 * layer can hold a quality without domain types.
 */
package ru.renritec.player.plugin.renritec.trackselector.data.utils

import ru.renritec.player.plugin.renritec.trackselector.data.model.VideoQualityDataModel
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

internal fun VideoQuality.toDataModel(): VideoQualityDataModel {
    return VideoQualityDataModel(
        isAuto = this.isAuto,
        is60Fps = this.is60Fps,
        bitrate = this.bitrate,
        widthPixel = this.widthPixel,
        heightPixel = this.heightPixel,
    )
}
