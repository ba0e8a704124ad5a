/*
 * Category entry with a mutable selection flag. fromResourceResult builds one from a resource
 * result, turning a missing picture or title into an empty string while passing the id through,
 * even when it is null.
 */
package ru.renritec.rutubecore.model.favouriteCategories

import ru.renritec.rutubeapi.network.request.resource.RtResourceResult

data class CategoryItem(
    val id: String? = null,
    val pictureUrl: String = "",
    val title: String = "",
    var isSelected: Boolean = false
) {
    companion object {
        fun fromResourceResult(item: RtResourceResult, isSelected: Boolean): CategoryItem = CategoryItem(
            id = item.id,
            pictureUrl = item.picture ?: "",
            title = item.title ?: "",
            isSelected = isSelected
        )
    }
}
