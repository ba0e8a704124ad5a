/*
 * Two media kinds, image and video, used by the profile media-file code.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

enum class MediaType {
    IMAGE,
    VIDEO
}
