/*
 * Supplies a factory that builds a fresh timecode item selector seeded with the stored initial
 * selection.
 */
package ru.renritec.player.plugin.renritec.description.feature.timecodes.ui

internal class RememberTimecodeItemSelectorLambda(
    private val initialSelection: Int?,
) : () -> TimecodeItemSelector {
    override fun invoke(): TimecodeItemSelector {
        return TimecodeItemSelectorImpl(initialSelection = initialSelection)
    }
}
