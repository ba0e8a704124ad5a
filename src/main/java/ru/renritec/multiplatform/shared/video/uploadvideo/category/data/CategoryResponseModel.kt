/*
 * Holds one category decoded from JSON, with snake_case keys mapped onto Kotlin properties, and
 * turns it into the domain model.
 */
package ru.renritec.multiplatform.shared.video.uploadvideo.category.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.video.uploadvideo.category.domain.CategoryModel

@Serializable
data class CategoryResponseModel(
    val id: Int,
    val name: String,
    @SerialName("category_url")
    val categoryUrl: String,
    @SerialName("short_name")
    val shortName: String? = null,
    @SerialName("for_kids")
    val forKids: Boolean? = null,
) {
    /**
     * Only id and name are carried over, so categoryUrl, shortName and forKids are dropped here.
     */
    fun toDomain(): CategoryModel = CategoryModel(
        id = id,
        name = name
    )
}
