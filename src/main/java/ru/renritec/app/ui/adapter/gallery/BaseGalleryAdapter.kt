/*
 * Shared list-adapter base for gallery items, diffing them with BaseMediaGallery.DiffCallback.
 */
package ru.renritec.app.ui.adapter.gallery

import androidx.recyclerview.widget.ListAdapter

import ru.renritec.app.model.gallery.BaseMediaGallery

abstract class BaseGalleryAdapter<U: BaseGalleryHolder> : ListAdapter<BaseMediaGallery, U>(BaseMediaGallery.DiffCallback)
