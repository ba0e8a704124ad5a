/*
 * Shows a wheel picker of all ages and, when the user confirms, stores the choice and asks the
 * view model to create the child profile. The picker's index is used directly as a position in
 * Age.values(), so the wheel's order is the enum's declared order. The class keeps no state of its
 * own. It reads and writes the MutableState objects it was given, which are owned by the caller,
 * and it collapses the age card once the choice is made.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.kidsprofile.api.data.model.BirthMonths
import ru.renritec.kidsprofile.creation.KidsProfileCreationDependencies
import ru.renritec.kidsprofile.creation.R
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModel
import ru.renritec.uikit.kids.view.choosers.StringChooser
import ru.renritec.uikit.kids.view.wheelpicker.CalculatedSize
import ru.renritec.uikit.kids.view.wheelpicker.rememberWheelPickerState
import ru.renritec.kidsprofile.common.R as CommonR

internal class KidsProfileCreationAgePicker(
    private val agePickerSizes: CalculatedSize,
    private val selectedAge: MutableState<Age>,
    private val viewModel: KidsProfileCreationViewModel,
    private val avatars: List<String>,
    private val background: String,
    private val ageStageCompleted: MutableState<Boolean>,
    private val ageSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    private val selectedAvatarIndex: MutableState<Int>,
    private val selectedName: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        // Starting the wheel at the current age's ordinal puts it on the age already chosen. For
        // example, ordinal 2 opens the wheel on the third entry.
        val agePickerState = rememberWheelPickerState(
            initialIndex = selectedAge.value.ordinal,
        )

        StringChooser(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 32.dp),
            items = Age.values().map { it.ageName },
            stringPickerSize = agePickerSizes,
            submitButtonTextResource = R.string.kids_profile_creation_proceed_button_text,
            state = agePickerState,
            title = CommonR.string.kids_profile_creation_age_initial_title,
            onProceedClicked = {
                KidsProfileCreationDependencies.profileCreationScreenEventsHandler.onAgeSelected()
                ageStageCompleted.value = true
                selectedAge.value = Age.values()[agePickerState.currentIndex]
                ageSelectionExpandedState.value =
                    ExpandableKidsCardStates.CollapsedState
                viewModel.createChildProfile(
                    avatar = avatars[selectedAvatarIndex.value] ?: "",
                    background = background,
                    name = selectedName.value,
                    birthMonth = BirthMonths.JANUARY,
                    age = selectedAge.value,
                )
            },
        )
    }
}
