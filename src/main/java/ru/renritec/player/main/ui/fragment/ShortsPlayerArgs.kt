// The shorts player fragment's arguments (navArgs-like), written from its caller ShortsPlayerFragment.
package ru.renritec.player.main.ui.fragment

import android.os.Bundle

import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint

/**
 * The entry point the shorts are opened from. A fragment created without arguments, or with no
 * source in them, opens the shorts as [ShortsSdkEntryPoint.UNKNOWN].
 */
data class ShortsPlayerArgs(
    val shortsSource: ShortsSdkEntryPoint = ShortsSdkEntryPoint.UNKNOWN,
) {
    companion object {
        private const val SHORTS_SOURCE_ARG = "shortsSource"

        /** Reads the source by its entry point value; a null bundle gives the default args. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ShortsPlayerArgs = ShortsPlayerArgs(
            shortsSource = ShortsSdkEntryPoint.fromValue(
                bundle?.takeIf { it.containsKey(SHORTS_SOURCE_ARG) }?.getInt(SHORTS_SOURCE_ARG),
            ),
        )
    }
}
