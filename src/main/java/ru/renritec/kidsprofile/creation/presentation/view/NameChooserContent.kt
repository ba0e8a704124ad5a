/*
 * Lays out the name step as a NameChooser that shows the current name and is scrolled into view
 * through the given requester. Its proceed action is a NameSelectedHandler that stores the entered
 * name and moves focus on to the age card. The handler is built once and kept across
 * recompositions until one of its four state holders is replaced.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.kidsprofile.common.presentation.view.NameChooser
import ru.renritec.kidsprofile.creation.R
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates

@Composable
internal fun NameChooserContent(
    nameBringIntoViewRequester: BringIntoViewRequester,
    nameStageCompleted: MutableState<Boolean>,
    selectedName: MutableState<String>,
    nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    ageSelectionExpandedState: MutableState<ExpandableKidsCardStates>
) {
    NameChooser(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 32.dp),
        name = selectedName.value,
        title = stringResource(id = R.string.kids_profile_creation_name_title),
        bringIntoViewRequester = nameBringIntoViewRequester,
        onProceedClicked = remember(
            nameStageCompleted,
            selectedName,
            nameSelectionExpandedState,
            ageSelectionExpandedState
        ) {
            NameSelectedHandler(
                nameStageCompleted = nameStageCompleted,
                selectedName = selectedName,
                nameSelectionExpandedState = nameSelectionExpandedState,
                ageSelectionExpandedState = ageSelectionExpandedState,
            )
        }
    )
}
