// Written from its caller (TvProgramDescriptionDialog): the dialog's program, from the arguments newInstance gave it.
package ru.renritec.player.plugin.renritec.description.feature.tvprogram.ui

import androidx.fragment.app.Fragment
import tvprogramstate.TvProgramDescriptionState

/**
 * Builds the dialog's program state from the fragment's argument bundle; the header cuts the start
 * and stop values at 'T', so they are expected as date-time strings.
 */
internal fun TvProgramStateFactory(fragment: Fragment): TvProgramDescriptionState {
    // requireArguments throws IllegalStateException when the fragment was created without a
    // bundle.
    val arguments = fragment.requireArguments()
    // A missing key gives an empty field, not null.
    return TvProgramDescriptionState(
        title = arguments.getString(TvProgramDescriptionDialog.ARG_TITLE).orEmpty(),
        start = arguments.getString(TvProgramDescriptionDialog.ARG_START).orEmpty(),
        stop = arguments.getString(TvProgramDescriptionDialog.ARG_STOP).orEmpty(),
        description = arguments.getString(TvProgramDescriptionDialog.ARG_DESCRIPTION).orEmpty(),
    )
}
