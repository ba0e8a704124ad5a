/*
 * Shared constants: three fixed channel slugs and a two-value debug-state enum.
 */
package ru.renritec.common.showcase.utils

internal object Constants {

    val channelSlugs = listOf(
        "list",
        "tnt-premier",
        "dom2",
    )

    enum class UseExtraDebugStates {
        DISABLED, SIMPLE
    }
}
