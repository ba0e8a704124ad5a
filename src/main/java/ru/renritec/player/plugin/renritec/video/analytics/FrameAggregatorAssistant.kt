/*
 * Keeps the last seen video height, auto-quality flag and codec. When a new positive height
 * arrives, it emits the analytics attributes of the quality that was in effect before. The new
 * state is stored whether or not anything was emitted, and no emit happens only when both the old
 * and new states are auto. getCurrentAttributes reads the same stored state, and clear resets it,
 * so the next height change only records state. The shared flow has no replay or buffer, so
 * onHeightChanged suspends until every active collector takes the map, and the map is dropped when
 * there are none.
 */
package ru.renritec.player.plugin.renritec.video.analytics

import androidx.media3.common.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.multiplatform.shared.video.utils.QualityDefinition
import ru.renritec.player.plugin.renritec.video.getVideoTrackCodecName
import ru.renritec.player.plugin.renritec.video.isAutoQuality

/**
 * Предназначен для регистрации смены качества видео для аналитики.
 * [onQualityHeightChangedFlow] эмитит параметры предыдущего качества при смене разрешения видео,
 * если предыдущее и новое качество не являются автоматическими одновременно.
 */
internal class FrameAggregatorAssistant {

    /**
     * Null until the first positive height arrives and again after clear, which makes the first
     * change after either one emit nothing.
     */
    private var frameAggregatorQuality: FrameAggregatorQuality? = null

    private val _onQualityHeightChangedFlow = MutableSharedFlow<Map<String, String>>()

    val onQualityHeightChangedFlow: Flow<Map<String, String>> = _onQualityHeightChangedFlow.asSharedFlow()

    /**
     * Вызывается при изменении высоты видео
     */
    suspend fun onHeightChanged(height: Int, player: Player) {
        if (height <= 0) {
            // Неположительная высота игнорируется
            return
        }

        // Falls back to an empty string so that video_codec is always present in the attribute
        // map.
        val currentCodecName = player.getVideoTrackCodecName(height) ?: ""
        val isAutoQuality = player.isAutoQuality()

        frameAggregatorQuality?.let { current ->
            if (!current.isAuto || !isAutoQuality) {
                // The map describes the previous quality, not the new one. For example, going from
                // manual 480 to auto 720 emits the badge for 480 with the codec that 480 had.
                val additionalQualityAttributes = buildAttributes(current)
                _onQualityHeightChangedFlow.emit(additionalQualityAttributes)
            }
        }
        // This is also replaced on an auto-to-auto change, so height and codec update silently.
        this.frameAggregatorQuality = FrameAggregatorQuality(
            isAuto = isAutoQuality,
            videoHeight = height,
            codec = currentCodecName
        )
    }

    /**
     * Возвращает текущие параметры последнего установленного качества
     */
    fun getCurrentAttributes(): Map<String, String>? {
        return frameAggregatorQuality?.let(::buildAttributes)
    }

    fun clear() {
        frameAggregatorQuality = null
    }

    /**
     * Собирает параметры качества и кодека для аналитики
     */
    private fun buildAttributes(quality: FrameAggregatorQuality): Map<String, String> {
        return buildMap {
            val badge = if (quality.isAuto) {
                "auto"
            } else {
                // Takes the first definition whose heightPixel matches. A height with no match,
                // such as 1234, is reported as the text "1234".
                QualityDefinition.entries.firstOrNull { it.heightPixel == quality.videoHeight }?.badge
                    ?: quality.videoHeight.toString()
            }
            put("quality", badge)
            put("video_codec", quality.codec)
        }
    }

    companion object
}
