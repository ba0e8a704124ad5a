/*
 * Confirms an avatar choice. It copies the wheel's current index into the shared selection state
 * and updates the avatar shown in the title block. It then closes the avatar card and opens the
 * name card, which moves the flow on to the name step.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.runtime.MutableState
import ru.renritec.kidsprofile.creation.KidsProfileCreationDependencies
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.uikit.kids.view.wheelpicker.WheelPickerState

internal class KidsProfileCreationAvatarSelected(
    private val avatars: List<String>,
    private val avatarState: WheelPickerState,
    private val selectedAvatarIndex: MutableState<Int>,
    private val titleBlockAvatar: MutableState<String>,
    private val avatarSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
) : () -> Unit {

    override fun invoke() {
        // Runs only when the wheel index is below the list size. If the list is empty or the index
        // is too large, nothing changes.
        if (avatars.size > avatarState.currentIndex) {
            KidsProfileCreationDependencies.profileCreationScreenEventsHandler
                .onAvatarSelected(avatars[selectedAvatarIndex.value] ?: "")
            selectedAvatarIndex.value = avatarState.currentIndex
            titleBlockAvatar.value = avatars[selectedAvatarIndex.value]
            // Both cards are set on the same call, so the avatar card never collapses without the
            // name card opening.
            avatarSelectionExpandedState.value =
                ExpandableKidsCardStates.CollapsedState
            nameSelectionExpandedState.value =
                ExpandableKidsCardStates.ExpandedState
        }
    }
}
