/*
 * One category's numeric id and name; neither field can be null.
 */
package ru.renritec.multiplatform.shared.video.uploadvideo.category.domain

data class CategoryModel(
    val id: Int,
    val name: String
)
