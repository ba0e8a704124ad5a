/*
 * Handles confirming a name. It reports the event to the shared profile-creation events handler,
 * then marks the name stage done, stores the name, collapses the name card and expands the age
 * card.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.runtime.MutableState
import ru.renritec.kidsprofile.creation.KidsProfileCreationDependencies
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.CollapsedState
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates.ExpandedState

internal class NameSelectedHandler(
    private val nameStageCompleted: MutableState<Boolean>,
    private val selectedName: MutableState<String>,
    private val nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val ageSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // Reported before any state is written, so if this call throws, none of the card states
        // change.
        KidsProfileCreationDependencies.profileCreationScreenEventsHandler.onNameSelected()
        nameStageCompleted.value = true
        selectedName.value = name
        nameSelectionExpandedState.value = CollapsedState
        ageSelectionExpandedState.value = ExpandedState
    }
}
