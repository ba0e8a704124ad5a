/*
 * Bundles Compose sizes for a settings screen, including submit-button metrics and item sizes for
 * the avatar and background pickers.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Private to this file; font sizes and line heights are TextUnit, and every other field is Dp.
 */
private data class SettingsScreenAttributes(
    val closeButtonVerticalPadding: Dp,
    val closeButtonHorizontalPadding: Dp,
    val submitButtonSize: Dp,
    val submitButtonPadding: Dp,
    val submitButtonFontSize: TextUnit,
    val submitButtonLineHeight: TextUnit,
    val nameTextFieldFontSize: TextUnit,
    val nameTextFieldLineHeight: TextUnit,
    val avatarSize: Dp,
    val backgroundSize: Dp,
    val avatarPickerItemSize: Dp,
    val backgroundPickerItemSize: Dp,
)
