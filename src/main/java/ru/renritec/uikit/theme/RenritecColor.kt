/*
 * Holds the kit's palette as fixed Compose Color constants in one singleton object, each built
 * from a 32-bit ARGB literal, so the top byte is alpha and the other three are red, green and
 * blue. Callers read them directly as RenritecColor.Name, and nothing here is computed or mutable.
 * Several names share one value. A second set of lower-case properties returns existing constants
 * rather than defining new colours.
 */
package ru.renritec.uikit.theme

import androidx.compose.ui.graphics.Color

/**
 * Being an object, it is created once on first access and every constant is evaluated then; adding
 * a colour means adding a val here, optionally with a lower-case alias below.
 */
object RenritecColor {
    /**
     * Same literal as Bunker below, but the two are separate constants, so both must be edited to
     * keep them in step.
     */
    val BokaraGrey = Color(0xFF14191F)
    val White = Color(0xffffffff)
    /**
     * Alpha 0x40 is 64/255, about 25%, while WhiteTranparent40 further down uses 0x66, 102/255 or
     * 40%; the two names differ only in spelling, so choose by the literal, not by the name.
     */
    val WhiteTransparent40 = Color(0x40FFFFFF)
    /**
     * Alpha 0x1A is 26/255, about 10%.
     */
    val WhiteTransparent10 = Color(0x1AFFFFFF)
    val WhiteTranparent15 = Color(0x1EFFFFFF)
    val WhiteTranparent20 = Color(0x32FFFFFF)
    val WhiteTranparent30 = Color(0x4DFFFFFF)
    val WhiteTranparent40 = Color(0x66FFFFFF)
    // White at 70% (0xB3 = 179/255), the alpha its name gives; the download tooltip's close icon reads it.
    val WhiteTranparent70p = Color(0xB3FFFFFF)


    val Bunker = Color(0xFF14191F)
    val CadetBlue = Color(0xFFA7B4C4)
    val ShuttleGray = Color(0xFF5A6877)
    val CatskillWhite = Color(0xFFE4EEF4)
    val WildSand = Color(0xfff6f6f6)
    val EbonyClay = Color(0xFF242D36)
    val EbonyClay2 = Color(0xFF29333D)
    val EbonyClay3 = Color(0xFF1C232B)
    val EbonyClay4 = Color(0xFF212932)
    val AthensGray = Color(0xFFE1E5EA)
    val AthensGray2 = Color(0xFFEAEDF1)
    val Cerulean = Color(0xFF00A1E7)
    val DodgerBlue = Color(0xFF42A4FF)
    val AlizarinCrimson = Color(0xFFEC2A2A)
    val Ebb = Color(0xFFEAE1E5)
    val Alto = Color(0xFFCECECE)
    val Tundora = Color(0xFF404040)
    val Mercury = Color(0xFFE1E1E1)
    val Heather = Color(0xFFBFC9D4)
    val OxfordBlue = Color(0xFF3D4A58)
    /**
     * Alpha 0x99 (153/255) makes this a 60% translucent black, not an opaque one.
     */
    val DeepBlack = Color(0x99000000)
    val BlackTransparent10 = Color(0x1A000000)
    val BlackTransparent50 = Color(0x80000000)
    val BlackTransparent70 = Color(0xB3000000)
    /**
     * Declared after BlackTransparent70 though its alpha, 0x8F = 143/255, is about 56%; the order
     * of declarations in the object carries no meaning.
     */
    val BlackTransparent56 = Color(0x8F000000)
    val BlueBayou = Color(0xFF556082)
    val MainBlack = Color(0xFF14151D)
    val MineShaft = Color(0xFF333333)
    val DarkBlueViolet = Color(0xFF6047F9)
    val DarkViolet = Color(0xFF6F00DD)
    val Crimson = Color(0xFFF947E7)
    val GrayBlue10 = Color(0xFFEEF6FA)
    val GrayBlue30 = Color(0xFFD8E7F2)
    val GrayBlue50 = Color(0xFFAFC5E0)
    val GrayBlue70 = Color(0xFF8299BB)
    val GrayBlue90 = Color(0xFF617198)
    val GrayBlue100 = Color(0xFF494F6C)

    /**
     * Same literal as GrayBlue50; likewise EbonyClay equals Gunmetal and WildSand equals Cultured,
     * each pair being separate constants.
     */
    val PeriwinkleGray = Color(0xFFAFC5E0)
    val LightBlue = Color(0xFFB0E5EC)
    val GrayDark = Color(0xFFA8A8A8)
    val Grey = Color(0xFF1F2029)
    val Grey20 = Color(0xFFA1A1A5)
    val Grey40 = Color(0xFF727377)
    val Grey60 = Color(0xFF727377)
    val Grey80 = Color(0xFF43444A)
    val Grey90 = Color(0xFF2B2C34)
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
    val SelectiveYellow = Color(0xFFFFB800)
    val Red = Color(0xFFEB4D4A)
    val Persimmon = Color(0xFFFF5555)
    val DarkRed = Color(0xFFC93936)
    val RedRibbon = Color(0xFFF41240)

    val Bittersweet = Color(0xFFFF645F)
    val Green = Color(0xFF6CBF45)
    val Emerald = Color(0xFF52C78F)
    val Apple = Color(0xFF48B13E)
    val Mantis = Color(0xFF72C34B)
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
    val Gunmetal = Color(0xFF242D36)
    val Cultured = Color(0xFFF6F6F6)

    // Lower-case names under which callers read the same colours.
    @get:JvmName("alizarinCrimsonLower") val alizarinCrimson get() = AlizarinCrimson
    /**
     * Each alias is a getter with no backing field that returns the already-built constant on
     * every read, so it creates no extra Color and always tracks the upper-case value.
     */
    @get:JvmName("appleLower") val apple get() = Apple
    @get:JvmName("athensGrayLower") val athensGray get() = AthensGray
    @get:JvmName("baliHaiLower") val baliHai get() = BaliHai
    @get:JvmName("bittersweetLower") val bittersweet get() = Bittersweet
    @get:JvmName("blackTransparent70Lower") val blackTransparent70 get() = BlackTransparent70
    @get:JvmName("blueLower") val blue get() = Blue
    @get:JvmName("blueAccentLower") val blueAccent get() = BlueAccent
    @get:JvmName("blueBayouLower") val blueBayou get() = BlueBayou
    @get:JvmName("blueVioletLower") val blueViolet get() = BlueViolet
    @get:JvmName("bunkerLower") val bunker get() = Bunker
    @get:JvmName("cadetBlueLower") val cadetBlue get() = CadetBlue
    @get:JvmName("ceruleanLower") val cerulean get() = Cerulean
    @get:JvmName("dodgerBlueLower") val dodgerBlue get() = DodgerBlue
    @get:JvmName("ebonyClayLower") val ebonyClay get() = EbonyClay
    @get:JvmName("ebonyClay2Lower") val ebonyClay2 get() = EbonyClay2
    @get:JvmName("fuchsiaBlueLower") val fuchsiaBlue get() = FuchsiaBlue
    @get:JvmName("goldenTainoiLower") val goldenTainoi get() = GoldenTainoi
    @get:JvmName("grayBlue10Lower") val grayBlue10 get() = GrayBlue10
    @get:JvmName("grayBlue100Lower") val grayBlue100 get() = GrayBlue100
    @get:JvmName("grayBlue30Lower") val grayBlue30 get() = GrayBlue30
    @get:JvmName("grayBlue50Lower") val grayBlue50 get() = GrayBlue50
    @get:JvmName("grayBlue70Lower") val grayBlue70 get() = GrayBlue70
    @get:JvmName("grayDarkLower") val grayDark get() = GrayDark
    @get:JvmName("greyLower") val grey get() = Grey
    @get:JvmName("grey20Lower") val grey20 get() = Grey20
    @get:JvmName("grey40Lower") val grey40 get() = Grey40
    @get:JvmName("grey60Lower") val grey60 get() = Grey60
    @get:JvmName("grey80Lower") val grey80 get() = Grey80
    @get:JvmName("grey90Lower") val grey90 get() = Grey90
    @get:JvmName("mainBlackLower") val mainBlack get() = MainBlack
    @get:JvmName("mediumPurpleLower") val mediumPurple get() = MediumPurple
    @get:JvmName("paragraphLower") val paragraph get() = Paragraph
    @get:JvmName("persimmonLower") val persimmon get() = Persimmon
    @get:JvmName("pottersClayLower") val pottersClay get() = PottersClay
    @get:JvmName("redLower") val red get() = Red
    @get:JvmName("whiteLower") val white get() = White
    @get:JvmName("whiteTranparent15Lower") val whiteTranparent15 get() = WhiteTranparent15
    @get:JvmName("whiteTranparent20Lower") val whiteTranparent20 get() = WhiteTranparent20
    @get:JvmName("whiteTranparent40Lower") val whiteTranparent40 get() = WhiteTranparent40
    @get:JvmName("whiteTranparent70pLower") val whiteTranparent70p get() = WhiteTranparent70p
    @get:JvmName("whiteTransparent10Lower") val whiteTransparent10 get() = WhiteTransparent10
    /**
     * Only the colours listed here have aliases; for example BokaraGrey, Gunmetal and DeepBlack
     * have none, so a lower-case name not in this list will not compile.
     */
    @get:JvmName("wildSandLower") val wildSand get() = WildSand
}
