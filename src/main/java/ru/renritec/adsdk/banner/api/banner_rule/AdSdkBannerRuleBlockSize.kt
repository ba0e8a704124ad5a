/*
 * Pairs width and height, each either an exact dp value or FLEX.
 */
package ru.renritec.adsdk.banner.api.banner_rule

import kotlin.jvm.JvmInline

class AdSdkBannerRuleBlockSize(
    val width: SizeValue,
    val height: SizeValue
) {

    @JvmInline
    value class SizeValue private constructor(val dp: Int) {

        companion object {
            /**
             * FLEX is stored as 0 dp, so exact(0) equals FLEX.
             */
            val FLEX: SizeValue = SizeValue(0)

            fun exact(dp: Int): SizeValue {
                return SizeValue(dp)
            }
        }
    }
}
