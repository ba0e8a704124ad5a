package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models

/**
 * The part of an uploaded background image to keep, as pixel corners. Written from its callers
 * (data/network/Mappers.kt reads the four corners into the crop request; the repository takes it).
 */
class BackgroundRect(
    val xTop: Int,
    val yTop: Int,
    val xBottom: Int,
    val yBottom: Int,
)
