/*
 * Callback that receives a chosen media gallery item, which may be null.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import ru.renritec.rutubecore.model.gallery.BaseMediaGallery

interface MediaFileResultListener {
    fun takeResult(mediaFile: BaseMediaGallery?)
}
