/*
 * Optional left icon, right icon and title for a header, all null by default.
 */
package ru.renritec.mainbottomsheet.ui.content.base

data class HeaderModel(
    val leftIconModel: IconModel? = null,
    val rightIconModel: IconModel? = null,
    val titleHeaderModel: TitleHeaderModel? = null,
)
