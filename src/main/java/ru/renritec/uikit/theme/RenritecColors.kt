package ru.renritec.uikit.theme

import androidx.compose.ui.graphics.Color

/**
 * Written from its callers (the description plugin's panel and fullscreen buttons and the player's age stub),
 * which draw over the video or a dark scrim: plain light placeholder colours, one per role, readable on dark; (plstub) the
 * phone player's stubs' dark background and their button's colours; (plcontrols) the player controls' icon tint.
 */
object RenritecColors {

    fun iconTint(): Color = RenritecColor.White

    fun contentColor(): Color = RenritecColor.WildSand

    val textPrimary: Color = RenritecColor.CatskillWhite

    val background: Color = RenritecColor.Bunker

    fun background(): Color = background

    fun primary(): Color = RenritecColor.White

    val buttonBackground: Color = RenritecColor.EbonyClay

    // (plcontrols) the player's settings icon over the video.
    fun onSurface(): Color = RenritecColor.White
}
