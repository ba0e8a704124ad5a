package ru.renritec.videouploader.core.model

/** What the user tells about an uploaded video. */
data class VideoDescriptionModel(
    val title: String,
    val description: String,
)
