package ru.renritec.adsdk.api.settings

/**
 * Указываем для каких устройств запускается SDK.
 */
@JvmInline
public value class AppType(val value: Int) {
    /**
     * Predefined values: 0 is for mobile devices, 1 is for TV.
     */
    public companion object {
        public val MOBILE: AppType = AppType(0)
        public val TV: AppType = AppType(1)
    }
}
