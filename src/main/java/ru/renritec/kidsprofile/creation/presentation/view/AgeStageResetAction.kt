/*
 * Builds a no-argument callback that reopens the name card, collapses the avatar card and sets the
 * age card from whether its stage is finished. It only writes to the Compose states passed in, so
 * the UI reading those states recomposes to match.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.runtime.MutableState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.CollapsedState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.ExpandedState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.InitialState

private class AgeStageResetAction(
    private val ageSelectionInitialTitle: String,
    private val nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val avatarSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val ageStageCompleted: MutableState<Boolean>,
    private val ageSelectionExpandedState: MutableState<ExpandableKidsCardStates>
) : () -> Unit {
    override fun invoke() {
        nameSelectionExpandedState.value = ExpandedState
        avatarSelectionExpandedState.value = CollapsedState
        // An unfinished age stage goes back to its initial state titled with
        // ageSelectionInitialTitle; a finished one is only collapsed.
        ageSelectionExpandedState.value = if (!ageStageCompleted.value) {
            InitialState(ageSelectionInitialTitle)
        } else {
            CollapsedState
        }
    }
}
