/*
 * Returns a persistent immutable list of gallery entries, each a GalleryComponentsItemModel
 * holding a string resource and a ComponentType.
 */
package ru.renritec.common.designsystem.gallery.data.components

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.common.designsystem.gallery.R
import ru.renritec.common.designsystem.gallery.common.ComponentType
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsBaseItem
import ru.renritec.common.designsystem.gallery.data.model.GalleryComponentsItemModel

/**
 * The entries match getListComponents one for one. The two lists are built separately, so a
 * component added to one does not appear in the other.
 */
fun getListComponentsTv(): ImmutableList<GalleryComponentsBaseItem> = persistentListOf(
    GalleryComponentsItemModel(
        nameResId = R.string.ds_gallery_loader,
        type = ComponentType.LOADER,
    ),
    GalleryComponentsItemModel(
        nameResId = R.string.ds_gallery_button,
        type = ComponentType.BUTTON,
    ),
)
