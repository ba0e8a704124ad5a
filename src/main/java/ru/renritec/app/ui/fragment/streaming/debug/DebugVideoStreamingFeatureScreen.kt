/*
 * Renders a debug-panel screen for trying the video streaming feature with different encoder
 * settings, driven entirely by a DebugVideoSteamingFeatureState passed in by the caller.
 * DebugVideoStreamingFeatureScreen draws the shared controls (reset, stream url, mode switch, open
 * button) and swaps between SimpleSettings and AdvancedSettings according to isAdvancedSettings.
 * Every control builds a new state with data-class copy and hands it to onStateChanged. None of
 * these composables keeps state of its own, so the caller must store the new state and pass it
 * back before a change appears on screen. The simple pane edits the top-level default fields,
 * while the advanced pane and the stream url edit the nested advancedConfiguration, so the two
 * modes hold independent values.
 */
package ru.renritec.app.ui.fragment.streaming.debug

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.toImmutableList

import ru.renritec.common.debugpanel.core.devKit.DebugPanelButton
import ru.renritec.common.debugpanel.core.devKit.DebugPanelDropdown
import ru.renritec.common.debugpanel.core.devKit.DebugPanelSwitch
import ru.renritec.common.debugpanel.core.devKit.DebugPanelTextField
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.main.feature.videostreaming.runtime.AudioCodec
import ru.renritec.main.feature.videostreaming.runtime.AudioQuality
import ru.renritec.main.feature.videostreaming.runtime.FallbackStrategy
import ru.renritec.main.feature.videostreaming.runtime.VideoCodec
import ru.renritec.main.feature.videostreaming.runtime.VideoQuality
import ru.renritec.main.feature.videostreaming.runtime.VideoRotation
import ru.renritec.multiplatform.core.utils.coroutines.events.VerticalSpacer

import theme.themeColors

/**
 * Edits the top-level default fields of the state with one labelled dropdown per enum setting,
 * each option being an enum constant's name. Selecting a name maps it back to its constant and
 * reports a copy of the whole state with only that field changed.
 */
@Composable
private fun SimpleSettings(
    state: DebugVideoSteamingFeatureState,
    onStateChanged: (newState: DebugVideoSteamingFeatureState) -> Unit,
) {
    Column {
        Text("Audio Codec")
        Spacer(modifier = Modifier.height(4.dp))

        // The option list and the lookup in onSelect both come from AudioCodec.values(), so first
        // always finds a matching constant. selected is the current constant's name, the same
        // string form used for the options.
        DebugPanelDropdown(
            values = AudioCodec.values().map { it.name }.toImmutableList(),
            selected = state.defaultAudioCodec.name,
            onSelect = { name ->
                val newState = state.copy(defaultAudioCodec = AudioCodec.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Audio Quality")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = AudioQuality.values().map { it.name }.toImmutableList(),
            selected = state.defaultAudioQuality.name,
            onSelect = { name ->
                val newState = state.copy(defaultAudioQuality = AudioQuality.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Video Codec")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = VideoCodec.values().map { it.name }.toImmutableList(),
            selected = state.defaultVideoCodec.name,
            onSelect = { name ->
                val newState = state.copy(defaultVideoCodec = VideoCodec.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Video Quality")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = VideoQuality.values().map { it.name }.toImmutableList(),
            selected = state.defaultVideoQuality.name,
            onSelect = { name ->
                val newState = state.copy(defaultVideoQuality = VideoQuality.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Video Rotation")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = VideoRotation.values().map { it.name }.toImmutableList(),
            selected = state.defaultVideoRotation.name,
            onSelect = { name ->
                val newState = state.copy(defaultVideoRotation = VideoRotation.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Fallback Strategy")
        Spacer(modifier = Modifier.height(4.dp))

        // This is defaultFallbackStrategy; the advanced pane edits the separate
        // advancedConfiguration.fallbackStrategy, so changing one leaves the other as it was.
        DebugPanelDropdown(
            values = FallbackStrategy.values().map { it.name }.toImmutableList(),
            selected = state.defaultFallbackStrategy.name,
            onSelect = { name ->
                val newState = state.copy(defaultFallbackStrategy = FallbackStrategy.values().first { it.name == name })
                onStateChanged(newState)
            },
        )

    }
}

/**
 * Edits the nested advancedConfiguration through enum dropdowns, integer text fields and boolean
 * switches. Each callback copies advancedConfiguration with one field replaced, then copies the
 * outer state with that new configuration, because data-class copy is shallow and the nested
 * object has to be rebuilt explicitly.
 */
@Composable
private fun AdvancedSettings(
    state: DebugVideoSteamingFeatureState,
    onStateChanged: (newState: DebugVideoSteamingFeatureState) -> Unit,
) {
    Column {
        Text("Fallback Strategy")
        Spacer(modifier = Modifier.height(4.dp))

        // Same name-to-constant mapping as in the simple pane, but the result goes one level
        // deeper, into advancedConfiguration.fallbackStrategy.
        DebugPanelDropdown(
            values = FallbackStrategy.values().map { it.name }.toImmutableList(),
            selected = state.advancedConfiguration.fallbackStrategy.name,
            onSelect = { name ->
                val fallback: FallbackStrategy = FallbackStrategy.values().first { it.name == name }
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(
                        fallbackStrategy = fallback,
                    ),
                )
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text("Audio Codec")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = AudioCodec.values().map { it.name }.toImmutableList(),
            selected = state.advancedConfiguration.audioCodec.name,
            onSelect = { name ->
                val codec: AudioCodec = AudioCodec.values().first { it.name == name }
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(
                        audioCodec = codec,
                    ),
                )
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The field text is always derived from the stored integer, and input that does not parse
        // as an Int keeps the previous value. Example: with audioBitrate 128000, typing a letter
        // to get "128000x" makes toIntOrNull return null, so the state keeps 128000 and the field
        // shows "128000" again. Emptying the field behaves the same way. Input "0128" parses to
        // 128 and is shown as "128". Negative input such as "-1" parses and is stored unchanged,
        // since no range is checked here.
        DebugPanelTextField(
            text = state.advancedConfiguration.audioBitrate.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.audioBitrate
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(audioBitrate = newValue),
                )
                onStateChanged(newState)
            },
            label = "Audio Bitrate",
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Same parse-or-keep rule as audio bitrate. A value too large for Int, such as
        // "9999999999", also makes toIntOrNull return null and leaves the old sample rate.
        DebugPanelTextField(
            text = state.advancedConfiguration.audioSampleRate.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.audioSampleRate
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(audioSampleRate = newValue),
                )
                onStateChanged(newState)
            },
            label = "Audio Sample Rate",
        )

        // The three audio switches follow one another with no spacer between them. Each flips a
        // single boolean in advancedConfiguration and reports the rebuilt state.
        DebugPanelSwitch(
            title = "Stereo",
            checked = state.advancedConfiguration.stereo,
            onCheckedChange = { new ->
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(stereo = new),
                )
                onStateChanged(newState)
            },
        )
        DebugPanelSwitch(
            title = "Echo Canceler",
            checked = state.advancedConfiguration.echoCanceler,
            onCheckedChange = { new ->
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(echoCanceler = new),
                )
                onStateChanged(newState)
            },
        )
        DebugPanelSwitch(
            title = "Noise Suppressor",
            checked = state.advancedConfiguration.noiseSuppressor,
            onCheckedChange = { new ->
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(noiseSuppressor = new),
                )
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text("Video Codec")
        Spacer(modifier = Modifier.height(4.dp))

        // Video codec and rotation use the same enum-name dropdown pattern, writing to
        // advancedConfiguration instead of the default fields edited in SimpleSettings.
        DebugPanelDropdown(
            values = VideoCodec.values().map { it.name }.toImmutableList(),
            selected = state.advancedConfiguration.videoCodec.name,
            onSelect = { name ->
                val codec: VideoCodec = VideoCodec.values().first { it.name == name }
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(
                        videoCodec = codec,
                    ),
                )
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text("Video Rotation")
        Spacer(modifier = Modifier.height(4.dp))

        DebugPanelDropdown(
            values = VideoRotation.values().map { it.name }.toImmutableList(),
            selected = state.advancedConfiguration.videoRotation.name,
            onSelect = { name ->
                val rotation: VideoRotation = VideoRotation.values().first { it.name == name }
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(videoRotation = rotation),
                )
                onStateChanged(newState)
            },
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Width, height, bitrate, frame rate and I-frame interval all follow the parse-or-keep
        // rule: only text that toIntOrNull accepts replaces the stored value. Each field is then
        // re-rendered from that value on the next composition.
        DebugPanelTextField(
            text = state.advancedConfiguration.videoWidth.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.videoWidth
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(videoWidth = newValue),
                )
                onStateChanged(newState)
            },
            label = "Video Width",
        )

        Spacer(modifier = Modifier.height(8.dp))

        DebugPanelTextField(
            text = state.advancedConfiguration.videoHeight.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.videoHeight
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(videoHeight = newValue),
                )
                onStateChanged(newState)
            },
            label = "Video Height",
        )

        Spacer(modifier = Modifier.height(8.dp))

        DebugPanelTextField(
            text = state.advancedConfiguration.videoBitrate.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.videoBitrate
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(videoBitrate = newValue),
                )
                onStateChanged(newState)
            },
            label = "Video Bitrate",
        )

        Spacer(modifier = Modifier.height(8.dp))

        DebugPanelTextField(
            text = state.advancedConfiguration.videoFrameRate.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.videoFrameRate
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(videoFrameRate = newValue),
                )
                onStateChanged(newState)
            },
            label = "Video FrameRate",
        )

        Spacer(modifier = Modifier.height(8.dp))

        // iFrameInterval is an Int like the others, so fractional input such as "0.5" does not
        // parse and keeps the previous interval.
        DebugPanelTextField(
            text = state.advancedConfiguration.iFrameInterval.toString(),
            onTextChanged = { newText ->
                val newValue = newText.toIntOrNull() ?: state.advancedConfiguration.iFrameInterval
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(iFrameInterval = newValue),
                )
                onStateChanged(newState)
            },
            label = "IFrame Interval",
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Like the other switches, this reports the full state with only stabilizationEnabled
        // replaced.
        DebugPanelSwitch(
            title = "Stabilization Enabled",
            checked = state.advancedConfiguration.stabilizationEnabled,
            onCheckedChange = { new ->
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(stabilizationEnabled = new),
                )
                onStateChanged(newState)
            },
        )

    }
}

/**
 * Entry composable for the screen; it only reads state and forwards events. onResetClick and
 * onRouteClick go straight to buttons. Every edit, from either settings pane or the controls here,
 * goes out through onStateChanged as a complete new state.
 */
@Composable
internal fun DebugVideoStreamingFeatureScreen(
    state: DebugVideoSteamingFeatureState,
    onRouteClick: () -> Unit,
    onResetClick: () -> Unit,
    onStateChanged: (newState: DebugVideoSteamingFeatureState) -> Unit,
) {
    PanelFeatureScreen {
        // The description uses Material3 Text, imported as Material3Text, with the theme's
        // secondary text color, while the settings labels use the Material Text.
        Material3Text(
            text = "Тестрование фичи видеостриминга на разных настройках.",
            color = themeColors().secondaryText,
        )
        VerticalSpacer(24.dp)

        // Reset is delegated entirely to onResetClick. This screen computes no default values
        // itself and shows whatever state the caller supplies afterwards.
        DebugPanelButton(
            title = "Сбросить",
            onClick = onResetClick,
        )

        VerticalSpacer(8.dp)

        // The stream url is shown in both modes but stored in advancedConfiguration, so it is
        // edited there even while the simple pane is visible. The text is stored exactly as typed,
        // with no parsing, unlike the numeric fields.
        DebugPanelTextField(
            text = state.advancedConfiguration.streamUrl,
            onTextChanged = { newText ->
                val newState = state.copy(
                    advancedConfiguration = state.advancedConfiguration.copy(streamUrl = newText),
                )
                onStateChanged(newState)
            },
            label = "Stream url",
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Only isAdvancedSettings changes here. Both sets of values stay in the state, so
        // switching back and forth keeps what was entered in either pane.
        DebugPanelSwitch(
            title = "Advanced settings",
            checked = state.isAdvancedSettings,
            onCheckedChange = { checked ->
                val newState = state.copy(
                    isAdvancedSettings = checked,
                )
                onStateChanged(newState)
            },
        )
        Spacer(modifier = Modifier.height(12.dp))

        // AnimatedContent animates between the two panes whenever isAdvancedSettings changes. The
        // lambda branches on its own isAdvancedSettings argument rather than on state, so during
        // the transition the outgoing pane keeps rendering in the mode it had.
        AnimatedContent(
            targetState = state.isAdvancedSettings,
            label = "",
        ) { isAdvancedSettings ->
            if (isAdvancedSettings) {
                AdvancedSettings(
                    state = state,
                    onStateChanged = onStateChanged,
                )
            } else {
                SimpleSettings(
                    state = state,
                    onStateChanged = onStateChanged,
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Navigation is left to onRouteClick. Modifier.align(Alignment.CenterHorizontally) is a
        // ColumnScope modifier, so it centers the button within the column that
        // PanelFeatureScreen's content lambda provides.
        DebugPanelButton(
            title = "Открыть окно видео стримминга",
            onClick = onRouteClick,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(8.dp))

    }
}
