/*
 * Holds the debug video-streaming settings as one immutable, kotlinx-serializable value, pairing
 * an AdvancedConfiguration with a flag and a set of default stream choices. Updates are made by
 * copying the instance with changed fields.
 */
package ru.renritec.app.ui.fragment.streaming.debug

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.main.feature.videostreaming.runtime.AdvancedConfiguration
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.AudioCodec
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.DefaultAudioQuality
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.DefaultVideoQuality
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.FallbackStrategy
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.Rotation
import ru.renritec.main.feature.videostreaming.runtime.StreamConfiguration.VideoCodec

/**
 * Every property has a default, so decoding input that lacks a key fills in that default (for
 * example H264, FHD_30_FPS, AAC). Changing a default therefore changes how such input decodes.
 * Rotation keeps its serial name even if the property is renamed.
 */
@Serializable
data class DebugVideoSteamingFeatureState(
    val advancedConfiguration: AdvancedConfiguration = AdvancedConfiguration(),
    val isAdvancedSettings: Boolean = false,
    val defaultVideoCodec: VideoCodec = VideoCodec.H264,
    val defaultVideoQuality: DefaultVideoQuality = DefaultVideoQuality.FHD_30_FPS,
    val defaultAudioCodec: AudioCodec = AudioCodec.AAC,
    val defaultAudioQuality: DefaultAudioQuality = DefaultAudioQuality.HIGH,
    val defaultFallbackStrategy: FallbackStrategy = FallbackStrategy.ADAPT_BY_SYSTEM,
    // Serialized under the name 'defaultRotation'
    @SerialName("defaultRotation")
    val defaultVideoRotation: Rotation = Rotation.ROTATION_0,
)
