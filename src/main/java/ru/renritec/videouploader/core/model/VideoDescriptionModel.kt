package ru.renritec.videouploader.core.model

/** What the user tells about an uploaded video. */
data class VideoDescriptionModel(
    val title: String,
    val description: String,
    /** The chosen category (the upload form's category selector); 0 and "" when none is chosen. */
    val categoryId: Int = 0,
    val categoryName: String = "",
    /** The upload form's access type (hidden unless it is for everyone) and adult switch. */
    val isHidden: Boolean = false,
    val isAdult: Boolean = false,
)
