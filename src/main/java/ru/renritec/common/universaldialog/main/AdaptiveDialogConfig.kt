package ru.renritec.common.universaldialog.main

/**
 * What a dialog's header and content are laid out for: a phone and/or a tablet screen.
 */
data class AdaptiveDialogConfig(
    val isPhone: Boolean,
    val isTablet: Boolean,
)
