/*
 * Identifies MRC UI events by the integer codes 0 to 3, one per constant, with the code kept
 * private.
 */
package ru.renritec.adsdk.shared.ui.event

@JvmInline
value class AdSdkUiMrcEvent(private val value: Int) {

    companion object {
        val MRC_50_SEC_1 = AdSdkUiMrcEvent(0)
        val MRC_50_SEC_2 = AdSdkUiMrcEvent(1)
        val MRC_100_SEC_1 = AdSdkUiMrcEvent(2)
        val MRC_100_SEC_2 = AdSdkUiMrcEvent(3)
    }
}
