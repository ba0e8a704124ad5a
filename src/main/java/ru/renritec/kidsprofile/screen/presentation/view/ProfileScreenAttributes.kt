/*
 * Bundles Compose sizes, in Dp and TextUnit, for the layout of a profile screen.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Private to this file; as a data class it compares by value and supports copy with changed
 * fields.
 */
private data class ProfileScreenAttributes(
    val closeButtonVerticalPadding: Dp,
    val closeButtonHorizontalPadding: Dp,
    val nameTextFieldFontSize: TextUnit,
    val nameTextFieldLineHeight: TextUnit,
    val avatarSize: Dp,
    val backgroundSize: Dp,
    val historyIconSize: Dp,
    val historyTextSize: TextUnit,
    val historyTextLineHeight: TextUnit,
)
