/*
 * Pairs quality info with a video id as one Serializable value object.
 */
package ru.renritec.app.ui.popup

import java.io.Serializable

import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo

internal data class QualityDialogParams(
        val qualityInfo: RtQualitiesInfo,
        val videoId: String
) : Serializable
