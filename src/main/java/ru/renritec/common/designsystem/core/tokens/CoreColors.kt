/*
 * Defines the design system's raw color palette as constant Compose Color values, grouped into
 * nested singleton objects by hue or role. Callers reach a token by path, such as
 * CoreColors.Red.red_500. Each value is a val built when its object is initialized and never
 * reassigned, and the file holds no logic or shared mutable state beyond these constants.
 */
package ru.renritec.common.designsystem.core.tokens

import androidx.compose.ui.graphics.Color

data object CoreColors {
    /**
     * Color(0) goes to the Int overload, which reads a packed 0xAARRGGBB value; every byte is
     * zero, so alpha is 0 and the color is fully transparent over black RGB.
     */
    val transparent: Color = Color(0)
    /**
     * A hex literal above 0x7FFFFFFF, such as 0xFFFFFFFF, is a Long in Kotlin and goes to the
     * Color(Long) overload. Both overloads read the value as 0xAARRGGBB, so a leading FF means
     * fully opaque.
     */
    val white: Color = Color(0xFFFFFFFF)
    /**
     * RGB 0C0C0D is slightly lighter than pure black; ultraBlack below is the exact 000000.
     */
    val black: Color = Color(0xFF0C0C0D)
    val ultraBlack: Color = Color(0xFF000000)

    /**
     * Fixed opaque colors that stand alone, with no light-to-dark ramp.
     */
    data object BrandLogo {
        val renritec: Color = Color(0xFF100943)
        val renritecRed: Color = Color(0xFFED143B)
        val premier: Color = Color(0xFFFDDD2D)
        val ralratix: Color = Color(0xFF00E5BC)
    }

    /**
     * Each token keeps partial alpha in its top byte. For example, 0x24 is 36 of 255, about 14
     * percent opacity over RGB E9E9F8. These literals fit in an Int, so they use the Int overload.
     */
    data object AlphaWhite {
        val alphaWhite_10_14: Color = Color(0x24E9E9F8)
        val alphaWhite_15_20: Color = Color(0x33EDEDFD)
        val alphaWhite_19_25: Color = Color(0x40E4E5FA)
        val alphaWhite_30_33: Color = Color(0x54E6E7FA)
        val alphaWhite_41_42: Color = Color(0x6BE9EAFA)
        val alphaWhite_49_49: Color = Color(0x7DEBECFB)
        val alphaWhite_57_55: Color = Color(0x8CEDEEFC)
        val alphaWhite_65_62: Color = Color(0x9EEFF1FC)
        val alphaWhite_73_73: Color = Color(0xBAF2F3FD)
        /**
         * The alpha 0x12 is 18 of 255, about 7 percent, and 0x0A below is 10 of 255, about 4
         * percent; these two low-opacity entries sit after the highest one.
         */
        val alphaWhite_5_7: Color = Color(0x12F1F1FF)
        val alphaWhite_3_4: Color = Color(0x0AF1F1FF)
    }

    /**
     * The tint is not fixed. Entries up to alpha 0x30 share RGB 0D1737, and from 0x4D up the RGB
     * shifts step by step to 191B25 as alpha rises, ending at 0xBA, 186 of 255, about 73 percent.
     */
    data object AlphaBlack {
        val alphaBlack_3_4: Color = Color(0x080D1737)
        val alphaBlack_5_7: Color = Color(0x0D0D1737)
        val alphaBlack_10_14: Color = Color(0x1A0D1737)
        val alphaBlack_15_20: Color = Color(0x260D1737)
        val alphaBlack_19_25: Color = Color(0x300D1737)
        val alphaBlack_30_33: Color = Color(0x4D121930)
        val alphaBlack_41_42: Color = Color(0x6913192E)
        val alphaBlack_49_49: Color = Color(0x7D151A2C)
        val alphaBlack_57_55: Color = Color(0x91161A29)
        val alphaBlack_65_62: Color = Color(0xA6171A27)
        val alphaBlack_73_73: Color = Color(0xBA191B25)
    }

    /**
     * Each hue ramp is fully opaque and darkens as its suffix grows, from red_10 at FFF8F8, near
     * white, to red_960 at 391218, near black. Steps run 10 to 900, then 925 and 960.
     */
    data object Red {
        val red_10: Color = Color(0xFFFFF8F8)
        val red_25: Color = Color(0xFFFFEDEE)
        val red_50: Color = Color(0xFFFFDBDD)
        val red_75: Color = Color(0xFFFFC8CD)
        val red_100: Color = Color(0xFFFFB6BC)
        val red_200: Color = Color(0xFFFF909A)
        val red_300: Color = Color(0xFFFF6A79)
        val red_400: Color = Color(0xFFFF475B)
        val red_500: Color = Color(0xFFFA3249)
        val red_600: Color = Color(0xFFE22039)
        val red_700: Color = Color(0xFFC31A31)
        val red_800: Color = Color(0xFF9E1C2F)
        val red_900: Color = Color(0xFF7D1A29)
        val red_925: Color = Color(0xFF611722)
        val red_960: Color = Color(0xFF391218)
    }

    data object Amber {
        val amber_10: Color = Color(0xFFFFF9EE)
        val amber_25: Color = Color(0xFFFFF1D6)
        val amber_50: Color = Color(0xFFFFE3AC)
        val amber_75: Color = Color(0xFFFFD583)
        val amber_100: Color = Color(0xFFFFC85A)
        val amber_200: Color = Color(0xFFFFB334)
        val amber_300: Color = Color(0xFFFFA115)
        val amber_400: Color = Color(0xFFF98600)
        val amber_500: Color = Color(0xFFE37001)
        val amber_600: Color = Color(0xFFCB5B02)
        val amber_700: Color = Color(0xFFAE4C04)
        val amber_800: Color = Color(0xFF903D05)
        val amber_900: Color = Color(0xFF722F06)
        val amber_925: Color = Color(0xFF592608)
        val amber_960: Color = Color(0xFF351A0A)
    }

    data object Blue {
        val blue_10: Color = Color(0xFFF8FAFF)
        val blue_25: Color = Color(0xFFEEF2FF)
        val blue_50: Color = Color(0xFFDDE5FF)
        val blue_75: Color = Color(0xFFCCD9FF)
        val blue_100: Color = Color(0xFFBDCBFF)
        val blue_200: Color = Color(0xFFA1B2FF)
        val blue_300: Color = Color(0xFF8597FF)
        val blue_400: Color = Color(0xFF6A7BFF)
        val blue_500: Color = Color(0xFF5462FF)
        val blue_600: Color = Color(0xFF464EE2)
        val blue_700: Color = Color(0xFF3E41C4)
        val blue_800: Color = Color(0xFF3938A6)
        val blue_900: Color = Color(0xFF333089)
        val blue_925: Color = Color(0xFF2D2C6C)
        val blue_960: Color = Color(0xFF1E1D3F)
    }

    data object Green {
        val green_10: Color = Color(0xFFF4FEF5)
        val green_25: Color = Color(0xFFE6FAE9)
        val green_50: Color = Color(0xFFCDF5D3)
        val green_75: Color = Color(0xFFB4F0BE)
        val green_100: Color = Color(0xFF91F2A0)
        val green_200: Color = Color(0xFF63E07D)
        val green_300: Color = Color(0xFF40CD63)
        val green_400: Color = Color(0xFF27BB53)
        val green_500: Color = Color(0xFF19A648)
        val green_600: Color = Color(0xFF0F9142)
        val green_700: Color = Color(0xFF117B3E)
        val green_800: Color = Color(0xFF0F6638)
        val green_900: Color = Color(0xFF114F32)
        val green_925: Color = Color(0xFF103E28)
        val green_960: Color = Color(0xFF0E271B)
    }

    /**
     * This ramp keeps the same light-to-dark order but ends at 930 and 950 instead of 925 and 960.
     * A hue step such as 925 has no neutral counterpart.
     */
    data object Neutral {
        val neutral_10: Color = Color(0xFFF9F9FA)
        val neutral_25: Color = Color(0xFFF3F3F5)
        val neutral_50: Color = Color(0xFFE7E8EB)
        val neutral_75: Color = Color(0xFFDCDDE2)
        val neutral_100: Color = Color(0xFFD1D3D9)
        val neutral_200: Color = Color(0xFFB8BAC1)
        val neutral_300: Color = Color(0xFFA0A1A8)
        val neutral_400: Color = Color(0xFF8E9098)
        val neutral_500: Color = Color(0xFF7C7D84)
        val neutral_600: Color = Color(0xFF696A71)
        val neutral_700: Color = Color(0xFF585960)
        val neutral_800: Color = Color(0xFF48494F)
        val neutral_900: Color = Color(0xFF39393D)
        val neutral_930: Color = Color(0xFF2B2B2E)
        val neutral_950: Color = Color(0xFF1C1C1E)
    }
}
