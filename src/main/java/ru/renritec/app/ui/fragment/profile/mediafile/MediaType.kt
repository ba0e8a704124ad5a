/*
 * Selects which MediaStore collection openMediaStore queries: images or videos.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

enum class MediaType {
    IMAGE, VIDEO
}
