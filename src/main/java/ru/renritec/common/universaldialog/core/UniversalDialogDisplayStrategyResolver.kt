/*
 * Decides how a universal dialog is shown from the root window's orientation, tablet and
 * fullscreen state. resolveType picks the dialog type and resolveFullscreenMode decides whether it
 * goes fullscreen. The companion holds three ready-made strategies, each returning a fixed type
 * whatever the orientation or tablet flag. Only the auto-fullscreen strategy reads the
 * configuration passed in.
 */
package ru.renritec.common.universaldialog.core

interface UniversalDialogDisplayStrategyResolver {
    fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType
    /**
     * Defaults to false, so a strategy that only picks a type never goes fullscreen.
     */
    fun resolveFullscreenMode(
        rootWindowConfiguration: WindowConfiguration
    ): Boolean = false

    sealed interface WindowConfiguration {
        val isFullscreen: Boolean

        data class Landscape(
            override val isFullscreen: Boolean,
            val isTablet: Boolean
        ) : WindowConfiguration

        data class Portrait(
            override val isFullscreen: Boolean,
            val isTablet: Boolean
        ) : WindowConfiguration
    }

    companion object {
        /**
         * LazyThreadSafetyMode.NONE adds no synchronisation, so concurrent first access may create
         * more than one instance.
         */
        val DEFAULT by lazy(LazyThreadSafetyMode.NONE) {
            object : UniversalDialogDisplayStrategyResolver {
                override fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType {
                    return UniversalDialogType.GENERAL
                }
            }
        }
        val BOTTOM_SHEET by lazy(LazyThreadSafetyMode.NONE) {
            object : UniversalDialogDisplayStrategyResolver {
                override fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType {
                    return UniversalDialogType.BOTTOM_SHEET_STANDARD
                }
            }
        }

        val BOTTOM_SHEET_AUTO_FULLSCREEN by lazy(LazyThreadSafetyMode.NONE) {
            object : UniversalDialogDisplayStrategyResolver {
                override fun resolveType(rootWindowConfiguration: WindowConfiguration): UniversalDialogType {
                    return UniversalDialogType.BOTTOM_SHEET_STANDARD
                }

                /**
                 * Follows the root window, so Landscape(isFullscreen = true, isTablet = false)
                 * yields true and any non-fullscreen root yields false.
                 */
                override fun resolveFullscreenMode(rootWindowConfiguration: WindowConfiguration): Boolean {
                    return rootWindowConfiguration.isFullscreen
                }
            }
        }
    }
}
