/*
 * Supplies strategies that turn the root window's configuration into a PlayerDialogType and a
 * fullscreen flag. The three presets in the companion are built lazily on first access with
 * LazyThreadSafetyMode.NONE, so there is no locking around their creation. DEFAULT and
 * BOTTOM_SHEET ignore the configuration; only BOTTOM_SHEET_AUTO_FULLSCREEN reads it.
 */
package ru.renritec.player.ui.utils.dialog

import kotlin.LazyThreadSafetyMode

interface PlayerDialogDisplayStrategyResolver {
    fun resolveType(rootWindowConfiguration: WindowConfiguration): PlayerDialogType

    // Если нужно полноэкранное поведение для диалога
    fun resolveFullscreenMode(rootWindowConfiguration: WindowConfiguration): Boolean = false

    companion object {
        val DEFAULT: PlayerDialogDisplayStrategyResolver by lazy(LazyThreadSafetyMode.NONE) {
            object : PlayerDialogDisplayStrategyResolver {

                override fun resolveType(rootWindowConfiguration: WindowConfiguration): PlayerDialogType {
                    return PlayerDialogType.GENERAL
                }
            }
        }

        val BOTTOM_SHEET: PlayerDialogDisplayStrategyResolver by lazy(LazyThreadSafetyMode.NONE) {
            object : PlayerDialogDisplayStrategyResolver {
                override fun resolveType(rootWindowConfiguration: WindowConfiguration): PlayerDialogType =
                    PlayerDialogType.BOTTOM_SHEET_STANDARD
            }
        }

        val BOTTOM_SHEET_AUTO_FULLSCREEN: PlayerDialogDisplayStrategyResolver by lazy(LazyThreadSafetyMode.NONE) {
            object : PlayerDialogDisplayStrategyResolver {

                override fun resolveType(rootWindowConfiguration: WindowConfiguration): PlayerDialogType =
                    PlayerDialogType.BOTTOM_SHEET_STANDARD

                /**
                 * Mirrors the window: Landscape(isFullscreen = true, isTablet = false) gives true,
                 * and any non-fullscreen window gives false, the interface default that the other
                 * presets keep.
                 */
                override fun resolveFullscreenMode(rootWindowConfiguration: WindowConfiguration): Boolean =
                    rootWindowConfiguration.isFullscreen
            }
        }
    }

    /**
     * Being sealed, a `when` over it needs only the Landscape and Portrait branches; both carry
     * isTablet, which no resolver here reads.
     */
    sealed interface WindowConfiguration {
        val isFullscreen: Boolean

        data class Landscape(
            override val isFullscreen: Boolean,
            val isTablet: Boolean,
        ) : WindowConfiguration

        data class Portrait(
            override val isFullscreen: Boolean,
            val isTablet: Boolean,
        ) : WindowConfiguration
    }
}
