/*
 * Builds a no-argument callback that reopens the avatar card and returns the name and age cards to
 * a resting state. Each of those two cards is collapsed when its stage is finished, or otherwise
 * goes to its initial state with the given title.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.runtime.MutableState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.CollapsedState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.ExpandedState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.InitialState

private class ResetSelectionStatesAction(
    private val nameSelectionInitialTitle: String,
    private val ageSelectionInitialTitle: String,
    private val avatarSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val nameStageCompleted: MutableState<Boolean>,
    private val nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val ageStageCompleted: MutableState<Boolean>,
    private val ageSelectionExpandedState: MutableState<ExpandableKidsCardStates>
) : () -> Unit {
    override fun invoke() {
        avatarSelectionExpandedState.value = ExpandedState
        // For example, a finished name stage with an unfinished age stage gives name
        // CollapsedState and age InitialState(ageSelectionInitialTitle), while the avatar card is
        // ExpandedState in every case.
        nameSelectionExpandedState.value =
            if (nameStageCompleted.value) CollapsedState else InitialState(nameSelectionInitialTitle)
        ageSelectionExpandedState.value =
            if (ageStageCompleted.value) CollapsedState else InitialState(
                ageSelectionInitialTitle
            )
    }
}
