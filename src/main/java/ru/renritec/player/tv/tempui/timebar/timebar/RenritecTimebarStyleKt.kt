package ru.renritec.player.tv.tempui.timebar.timebar

/**
 * Shared all-defaults instance, used as RenritecTvTimebar's default style.
 */
val RenritecTimebarStyleDefault = RenritecTimebarStyle()
