/*
 * Lays out the avatar step as an AvatarChooser wheel picker whose proceed action is a
 * KidsProfileCreationAvatarSelected. That action receives the picker state and the shared card
 * states. The wheel starts at the currently selected index. Each item's size comes from a fixed
 * tablet width on wide screens and from the live screen width otherwise.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.kidsprofile.common.presentation.view.AvatarChooser
import ru.renritec.kidsprofile.creation.R
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.uikit.kids.view.wheelpicker.rememberWheelPickerState
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.kids.R as KidsR

@Composable
internal fun AvatarPickerContent(
    avatars: List<String>,
    avatarPickerHeight: Float,
    selectedAvatarIndex: MutableState<Int>,
    titleBlockAvatar: MutableState<String>,
    avatarSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
    nameSelectionExpandedState: MutableState<ExpandableKidsCardStates>,
) {
    // Starts the wheel at the index already held in selectedAvatarIndex. The same state object is
    // handed to both the chooser and the proceed action.
    val state = rememberWheelPickerState(initialIndex = selectedAvatarIndex.value)
    // Tablet item size in dp is the tablet width minus 32, split into three, minus 15. A width of
    // 500 gives (500 - 32) / 3 - 15 = 156 - 15 = 141. The integer division drops any remainder.
    val avatarChooserItemSizeOnTableScreen = (dimensionResource(id = KidsR.dimen.tabled_screen_width).value.toInt() - 32) / 3 - 15
    // Phone item size is a third of the screen width left after removing the large spacing on both
    // sides, kept as Dp with no rounding.
    val avatarChooserItemSizeOnPhoneScreen = (LocalConfiguration.current.screenWidthDp.dp - MaterialTheme.spacing.large * 2) / 3
    // Screens wider than 600dp are laid out with the fixed tablet width
    val avatarChooserItemSize = if (LocalConfiguration.current.screenWidthDp > 600) avatarChooserItemSizeOnTableScreen.dp else avatarChooserItemSizeOnPhoneScreen
    AvatarChooser(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 32.dp),
        avatarsUrls = avatars,
        selectedAvatarIndex = selectedAvatarIndex.value,
        state = state,
        itemSize = avatarChooserItemSize,
        pickerHeight = avatarPickerHeight.dp,
        title = stringResource(R.string.kids_profile_creation_avatar_title),
        onProceedClicked = KidsProfileCreationAvatarSelected(
            avatars = avatars,
            avatarState = state,
            selectedAvatarIndex = selectedAvatarIndex,
            titleBlockAvatar = titleBlockAvatar,
            avatarSelectionExpandedState = avatarSelectionExpandedState,
            nameSelectionExpandedState = nameSelectionExpandedState,
        )
    )
}
