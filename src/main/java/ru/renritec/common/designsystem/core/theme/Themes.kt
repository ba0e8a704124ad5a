package ru.renritec.common.designsystem.core.theme

/** Part W: the colour theme that AppTheme applies; SYSTEM follows the device setting. */
enum class Themes {
    SYSTEM,
    LIGHT,
    DARK,
}
