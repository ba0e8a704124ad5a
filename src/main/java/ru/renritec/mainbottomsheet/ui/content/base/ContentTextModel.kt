/*
 * Pairs a required title with an optional description that defaults to null.
 */
package ru.renritec.mainbottomsheet.ui.content.base

data class ContentTextModel(
    val titleModel: TextContentModel,
    val descriptionModel: TextContentModel? = null
)
