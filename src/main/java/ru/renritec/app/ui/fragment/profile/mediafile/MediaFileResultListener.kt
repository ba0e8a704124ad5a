/*
 * Callback for receiving one picked gallery item, or null.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

import ru.renritec.app.model.gallery.BaseMediaGallery

interface MediaFileResultListener {
    fun takeResult(mediaFile: BaseMediaGallery?)
}
