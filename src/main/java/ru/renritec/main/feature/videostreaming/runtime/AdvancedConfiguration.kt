package ru.renritec.main.feature.videostreaming.runtime

import kotlinx.serialization.Serializable
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.AudioCodec
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.DefaultAudioQuality
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.DefaultVideoQuality
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.FallbackStrategy
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.Rotation
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.VideoCodec

/**
 * Written from its callers (the streaming debug feature, its saved state and StreamIdHolder): the
 * stream settings chosen in the debug panel. Every field has a default, so `AdvancedConfiguration()`
 * and a saved state missing a key decode to the stock settings; the defaults are those of
 * [StreamConfiguration]'s preset constructor (H264/AAC, no rotation, FHD 30 fps, high audio quality).
 */
@Serializable
data class AdvancedConfiguration(
    val url: String = "",
    val audioCodec: AudioCodec = AudioCodec.AAC,
    val videoCodec: VideoCodec = VideoCodec.H264,
    val videoRotation: Rotation = Rotation.ROTATION_0,
    val fallbackStrategy: FallbackStrategy = FallbackStrategy.ADAPT_BY_SYSTEM,
    val audioQuality: DefaultAudioQuality = DefaultAudioQuality.HIGH,
    val videoQuality: DefaultVideoQuality = DefaultVideoQuality.FHD_30_FPS,
)
