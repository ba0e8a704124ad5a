package ru.renritec.common.designsystem.gallery.presentation.ui.previews.button

/**
 * Extra content beside a gallery button's title. The entry names are the keys of Button.kt's
 * otherContentTypeMap ("ICON", "CONTAINER"); a missing side is a null ButtonOtherContentType.
 */
internal enum class ButtonOtherContentType { ICON, CONTAINER }

/**
 * Content of a gallery icon button; looked up by name in Button.kt's otherContentTypeMap.
 */
internal enum class ButtonIconOtherContentType { ICON, CONTAINER }
