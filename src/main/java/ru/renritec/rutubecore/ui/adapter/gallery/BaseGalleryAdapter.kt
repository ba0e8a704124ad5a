/*
 * Base list adapter for gallery items; BaseMediaGallery.diffCallback decides which rows change.
 */
package ru.renritec.rutubecore.ui.adapter.gallery

import androidx.recyclerview.widget.ListAdapter
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery

abstract class BaseGalleryAdapter<U: BaseGalleryHolder>
    : ListAdapter<BaseMediaGallery, U>(BaseMediaGallery.diffCallback)
