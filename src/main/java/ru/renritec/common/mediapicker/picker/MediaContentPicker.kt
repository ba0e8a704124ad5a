package ru.renritec.common.mediapicker.picker

import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

/**
 * Opens the system picker for an image or a video; the picked item comes back through the screen
 * result dispatcher as a MediaContentResult (written from its callers: the root activity hands it
 * each requested media type, the implementation launches the picker).
 */
interface MediaContentPicker {

    fun launchPicker(type: MediaType): Unit?

    operator fun invoke(type: MediaType) {
        launchPicker(type)
    }
}
