package ru.renritec.adsdk.api.init

/**
 * Тип приложения, в котором подключается SDK.
 */
@JvmInline
value class AdSdkAppType private constructor(internal val value: String) {
    /**
     * Private constructor: TV and MOBILE are the only possible values.
     */
    companion object {

        val TV = AdSdkAppType("tv")
        val MOBILE = AdSdkAppType("mobile")
    }
}
