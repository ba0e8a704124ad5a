/*
 * Holds the app's fixed palette as named Compose colors. PlayerButton reads White and Cerulean as
 * its defaults. Each value is a 32-bit ARGB literal whose top byte is alpha. 0xFF entries are
 * opaque, and lower leading bytes make translucent overlays.
 */
package ru.renritec.player.ui.utils.colors

import androidx.compose.ui.graphics.Color

/**
 * As an object, these values are created once, on first access, and shared everywhere.
 */
object PlayerColor {
    val BokaraGrey = Color(0xFF14191F)

    /**
     * Default content color of PlayerButton.
     */
    val White = Color(0xFFFFFFFF)

    val WhiteTranparent40 = Color(0x40FFFFFF)

    val Bunker = Color(0xFF14191F)

    val CadetBlue = Color(0xFFA7B4C4)

    val ShuttleGray = Color(0xFF5A6877)

    val CatskillWhite = Color(0xFFE4EEF4)

    val WildSand = Color(0xFFF6F6F6)

    /**
     * The numeric suffixes here do not follow lightness: 3 (1C232B) is darker than 1 (242D36).
     */
    val EbonyClay = Color(0xFF242D36)
    val EbonyClay2 = Color(0xFF29333D)
    val EbonyClay3 = Color(0xFF1C232B)
    val EbonyClay4 = Color(0xFF212932)
    val AthensGray = Color(0xFFE1E5EA)
    val AthensGray2 = Color(0xFFEAEDF1)

    /**
     * Default container color of PlayerButton.
     */
    val Cerulean = Color(0xFF00A1E7)

    val DodgerBlue = Color(0xFF42A4FF)

    val AlizarinCrimson = Color(0xFFEC2A2A)

    val Ebb = Color(0xFFEAE1E5)

    val Alto = Color(0xFFCECECE)
    val Tundora = Color(0xFF404040)
    val Heather = Color(0xFFBFC9D4)
    val OxfordBlue = Color(0xFF3D4A58)
    /**
     * Alpha 0x99 is 153/255, so this is black at 60% opacity.
     */
    val DeepBlack = Color(0x99000000)
    /**
     * Alpha 0x80 is 128/255, about 50% opacity.
     */
    val BlackTransparent50 = Color(0x80000000)
    /**
     * Alpha 0x8F is 143/255, about 56% opacity.
     */
    val BlackTransparent56 = Color(0x8F000000)

    val BlueBayou = Color(0xFF556082)
    val MainBlack = Color(0xFF14151D)
    val MineShaft = Color(0xFF333333)

    /**
     * The ramp darkens as the suffix grows, from EEF6FA at 10 to 494F6C at 100.
     */
    val GrayBlue10 = Color(0xFFEEF6FA)
    val GrayBlue30 = Color(0xFFD8E7F2)
    val GrayBlue50 = Color(0xFFAFC5E0)
    val GrayBlue70 = Color(0xFF8299BB)
    val GrayBlue90 = Color(0xFF617198)
    val GrayBlue100 = Color(0xFF494F6C)

    val PeriwinkleGray = Color(0xFFAFC5E0)
    val LightBlue = Color(0xFFB0E5EC)
    val Grey = Color(0xFF1F2029)
    val Grey20 = Color(0xFFA1A1A5)
    val Grey40 = Color(0xFF727377)
    val Grey60 = Color(0xFF727377)
    val Grey80 = Color(0xFF43444A)
    val DarkBlue = Color(0xFF0087D2)
    val CloudBlue = Color(0xFFE8F8FC)
    val Violet = Color(0xFF6762AA)
    val MediumPurple = Color(0xFF966DD9)
    val BlueViolet = Color(0xFF7784E8)
    val FuchsiaBlue = Color(0xFF8157C5)
    val Blue = Color(0xFF1471FC)
    val BlueAccent = Color(0xFF0096D8)
    val PottersClay = Color(0xFF845439)
    val GoldenTainoi = Color(0xFFFFD15A)
    val SelectiveYellow = Color(0xFFFF8920)
    val Red = Color(0xFFEB4D4A)
    val DarkRed = Color(0xFFC93936)
    val Green = Color(0xFF6CBF45)
    val Emerald = Color(0xFF52C78F)
    val Apple = Color(0xFF48B13E)
    val BaliHai = Color(0xFF889BAF)

    val BrightGray = Color(0xFF3A3F45)
    val Gray = Color(0xFF7F7F7F)
    val ShuttleGrey = Color(0xFF5A5F65)
    val PinkSwan = Color(0xFFB2B2B2)
    val Silver = Color(0xFFB9B9B9)
    val Whisper = Color(0xFFECECEC)

    val Paragraph = Color(0xFFD0D0D2)
    val Helsinki = Color(0xFFB455C3)

    val ElectricViolet = Color(0xFF9A13ED)
}
