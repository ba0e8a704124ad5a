/*
 * Serializable arguments: the preselected category or null, a Serializable request id, and a
 * stream-mode flag that defaults to false.
 */
package ru.renritec.videouploader.categoryselector.api

import java.io.Serializable

import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory

data class CategorySelectorArgs(
    val selectedCategory: ItemCategory?,
    val resultRequestId: Serializable,
    val isStreamCategorySelector: Boolean = false
) : Serializable
