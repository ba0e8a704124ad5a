/*
 * Compares the current screen offset with an optional partial expanded offset.
 */
package ru.renritec.player.plugin.renritec.description.core.base

internal class IsScreenBetweenPartialExpandAndExpandCheck {

    suspend operator fun invoke(
        partialExpandedOffset: Float?,
        screenOffset: Float
    ) = when(partialExpandedOffset) {
        // With no partial offset the answer is always false; for example, screen offset 100
        // against a partial offset of 300 gives true.
        null -> false
        else -> screenOffset < partialExpandedOffset
    }
}
