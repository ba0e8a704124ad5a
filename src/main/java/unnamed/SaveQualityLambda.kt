/*
 * Saves a video quality choice as JSON. Its auto, 60 fps, bitrate and size fields are copied into
 * a VideoQualityDataModel, encoded with the owner's json instance, and written under QUALITY_KEY
 * through DnsProbe.putString.
 */
package unnamed

import ru.renritec.player.plugin.renritec.trackselector.data.model.VideoQualityDataModel

class SaveQualityLambda(
    private val owner: LanguageRepository,
    private val quality: VideoQuality3
) {

    suspend operator fun invoke() {
        // The owner's dataStore value must be a ThemeMode or the cast throws.
        val value = owner.dataStore.value as ThemeMode
        val qualityKey = LanguageRepository.QUALITY_KEY
        val qualityJson = VideoQualityDataModel(
            isAuto = quality.isAuto(),
            is60Fps = quality.is60Fps(),
            bitrate = quality.getBitrate(),
            widthPixel = quality.getWidthPixel(),
            heightPixel = quality.getHeightPixel(),
        ).let { owner.json.encodeToString(VideoQualityDataModel.serializer(), it) }
        DnsProbe.putString(value, qualityKey, qualityJson)
    }
}
