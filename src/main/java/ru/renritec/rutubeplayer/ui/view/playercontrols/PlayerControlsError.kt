/*
 * Holds the data the player controls show for an error, together with its causing exception and an
 * optional video.
 */
package ru.renritec.rutubeplayer.ui.view.playercontrols

import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Private fields still take part in the generated equals, hashCode and copy.
 */
data class PlayerControlsError(
    val descriptionText: String,
    private val urlUnderline: Boolean,
    private val urlText: String?,
    val imageUrl: String?,
    private val buttonText: String?,
    val startDate: Long? = null,
    val tillDate: Long? = null,
    val cause: Exception,
    val video: RtVideo? = null,
    private val isVideoPreviewImageUrl: Boolean = false,
    private val errorType: PlayerControlsErrorType = PlayerControlsErrorType.Default,
    val titleText: String? = null
)
