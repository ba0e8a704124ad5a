package ru.renritec.app.ui.popup

import java.io.Serializable

import ru.renritec.rutubeplayer.model.RtQualitiesInfo

/**
 * Serialization only succeeds if RtQualitiesInfo is also serializable.
 */
data class QualityDialogParams(
        val qualityInfo: RtQualitiesInfo,
        val videoId: String
) : Serializable
