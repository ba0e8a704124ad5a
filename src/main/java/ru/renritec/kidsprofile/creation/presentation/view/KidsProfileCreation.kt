/*
 * Builds a three-step kids profile creation screen (avatar, then name, then age), each step in an
 * ExpandableKidsCard inside a vertically scrolling column. Every selection and card state lives in
 * a remembered MutableState created here and handed down to the step contents, which move the flow
 * forward by writing into the next card's state. Each card's edit callback puts later steps back
 * to their initial titles and clears their submitted flags, so a change to an earlier step makes
 * the later steps be done again. The view model, avatar list and background are passed only to the
 * age picker.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.kidsprofile.creation.R
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.kidsprofile.creation.presentation.viewmodel.KidsProfileCreationViewModel
import ru.renritec.uikit.kids.view.appbar.KidsCloseAppBar
import ru.renritec.uikit.kids.view.wheelpicker.scaleSizeByScreen
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Entry composable of the creation flow; viewModel() by default takes the
 * KidsProfileCreationViewModel from the current ViewModelStoreOwner, and onCloseClicked defaults
 * to doing nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun KidsProfileCreation(
    viewModel: KidsProfileCreationViewModel = viewModel(),
    avatars: List<String> = listOf(),
    background: String,
    onCloseClicked: () -> Unit = {},
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Screen widths up to 360 dp inclusive get the short avatar picker, so a 360 dp screen gets
    // 192.dp while a 411 dp screen gets 330.dp; AvatarPickerContent receives it as a plain dp
    // number through .value.
    val newHeight = if (screenWidth <= 360) 192.dp else 330.dp
    // Age picker dimensions are given for a 320 dp wide screen and handed to scaleSizeByScreen
    // together with the real width; the result is used only by KidsProfileCreationAgePicker.
    val pickerSize = scaleSizeByScreen(
        screenWidth = screenWidth,
        itemSize320 = 50,
        width320 = 160,
        fontSize320 = 36,
        padding320 = 40,
    )
    // Uses the same 360 dp threshold as the avatar picker height, so the font size of the name and
    // age titles changes at the same width.
    val textTitleFontSize = if (screenWidth <= 360) 16.sp else 18.sp

    // Аватары
    val pickedAvatarKey: MutableState<String> = remember { mutableStateOf("") }
    // Index 0 is selected from the start, while pickedAvatarKey stays empty until the picker's
    // choice is accepted.
    val avatarSelectedIdx: MutableState<Int> = remember { mutableStateOf(0) }
    // The avatar card starts expanded, which makes it the active step on first show, while the
    // name and age cards start in InitialState showing their localized prompt titles.
    val avatarsSelectionState: MutableState<ExpandableKidsCardStates> = remember {
        mutableStateOf(ExpandableKidsCardStates.ExpandedState)
    }


    // Имя
    val isNameSubmitted = remember { mutableStateOf(false) }
    // Starts empty and is filled by NameChooserContent; the name card title and the age picker
    // both read this same state object.
    val name: MutableState<String> = remember { mutableStateOf("") }
    val nameSelectionInitialTitle: String = stringResource(R.string.kids_profile_creation_name_initial_title)
    val nameSelectionState: MutableState<ExpandableKidsCardStates> = remember {
        mutableStateOf(ExpandableKidsCardStates.InitialState(nameSelectionInitialTitle))
    }

    // Возраст
    val isAgeSubmitted = remember { mutableStateOf(false) }
    // Age.ONE is shown in the age label until the picker writes a different value.
    val age: MutableState<Age> = remember {
        mutableStateOf(Age.ONE)
    }
    // Unlike the name title, this string is taken from the resources of the common kidsprofile
    // module.
    val ageSelectionInitialTitle: String = stringResource(ru.renritec.kidsprofile.common.R.string.kids_profile_creation_age_initial_title)
    val ageSelectionState: MutableState<ExpandableKidsCardStates> = remember {
        mutableStateOf(ExpandableKidsCardStates.InitialState(ageSelectionInitialTitle))
    }

    // Each card gets its own requester; nameRequester goes to both the name card and
    // NameChooserContent, so the two share one requester.
    val avatarsRequester = BringIntoViewRequester()
    val nameRequester = BringIntoViewRequester()
    val ageRequester = BringIntoViewRequester()

    Surface(color = MaterialTheme.colors.background) {
        // NavigationBars нужны, чтобы контент не находился под системными клавишами
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = MaterialTheme.spacing.large)
                .background(MaterialTheme.colors.background)
                .windowInsetsPadding(
                    WindowInsets.navigationBars
                        .union(WindowInsets.displayCutout.only(WindowInsetsSides.Bottom))
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            KidsCloseAppBar(
                title = stringResource(R.string.kids_profile_creation_appbar_title),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                onNavigationIconClick = onCloseClicked
            )

            // Only the expanded card gets weight(1f) through conditional, so the other cards keep
            // their own size in the column.
            val isAvatarPickerExpanded: Boolean =
                avatarsSelectionState.value is ExpandableKidsCardStates.ExpandedState
            // Editing the avatar resets both later cards to InitialState, expands the avatar card
            // again and clears both submitted flags; avatarSelectedIdx and pickedAvatarKey keep
            // their values, so the previous choice stays visible.
            ExpandableKidsCard(
                modifier = Modifier.conditional(isAvatarPickerExpanded) {
                    weight(1f)
                },
                titleBlock = {
                    KidsProfileCreationAvatarImage(pickedAvatarKey)()
                },
                contentBlock = {
                    AvatarPickerContent(
                        avatars = avatars,
                        avatarPickerHeight = newHeight.value,
                        selectedAvatarIndex = avatarSelectedIdx,
                        titleBlockAvatar = pickedAvatarKey,
                        avatarSelectionExpandedState = avatarsSelectionState,
                        nameSelectionExpandedState = nameSelectionState,
                    )
                },
                onEditClicked = {
                    nameSelectionState.value = ExpandableKidsCardStates.InitialState(
                        nameSelectionInitialTitle
                    )

                    ageSelectionState.value = ExpandableKidsCardStates.InitialState(
                        ageSelectionInitialTitle
                    )

                    avatarsSelectionState.value =
                        ExpandableKidsCardStates.ExpandedState

                    isNameSubmitted.value = false
                    isAgeSubmitted.value = false
                },
                states = avatarsSelectionState.value,
                24.dp,
                0.dp,
                bringIntoViewRequester = avatarsRequester
            )
            VerticalSpacer(12.dp)

            // Same weight rule as the avatar card, applied while the name step is open.
            val isNameSelectionExpanded =
                nameSelectionState.value is ExpandableKidsCardStates.ExpandedState
            // Editing the name collapses the avatar card, resets only the age card and clears only
            // isAgeSubmitted; the stored name and isNameSubmitted stay as they were until
            // NameChooserContent changes them.
            ExpandableKidsCard(
                modifier = Modifier.conditional(isNameSelectionExpanded) {
                    weight(1f)
                },
                titleBlock = {
                    SelectedNameTitle(textTitleFontSize, name)()
                },
                contentBlock = {
                    NameChooserContent(
                        nameBringIntoViewRequester = nameRequester,
                        nameStageCompleted = isNameSubmitted,
                        selectedName = name,
                        nameSelectionExpandedState = nameSelectionState,
                        ageSelectionExpandedState = ageSelectionState,
                    )
                },
                onEditClicked = {
                    avatarsSelectionState.value =
                        ExpandableKidsCardStates.CollapsedState

                    ageSelectionState.value = ExpandableKidsCardStates.InitialState(
                        ageSelectionInitialTitle
                    )

                    nameSelectionState.value =
                        ExpandableKidsCardStates.ExpandedState

                    isAgeSubmitted.value = false
                },
                states = nameSelectionState.value,
                bringIntoViewRequester = nameRequester
            )
            VerticalSpacer(12.dp)

            // Same weight rule as the other cards, applied while the age step is open.
            val isAgeSelectionExpanded: Boolean =
                ageSelectionState.value is ExpandableKidsCardStates.ExpandedState
            // The age card passes no onEditClicked, so it uses whatever default ExpandableKidsCard
            // has; its picker gets the view model, avatars, background, selected avatar index and
            // name, so it holds every value gathered by the earlier steps.
            ExpandableKidsCard(
                modifier = Modifier.conditional(isAgeSelectionExpanded) {
                    weight(1f)
                },
                titleBlock = {
                    KidsProfileCreationAgeLabel(textTitleFontSize, age)()
                },
                contentBlock = {
                    KidsProfileCreationAgePicker(
                        agePickerSizes = pickerSize,
                        selectedAge = age,
                        viewModel = viewModel,
                        avatars = avatars,
                        background = background,
                        ageStageCompleted = isAgeSubmitted,
                        ageSelectionExpandedState = ageSelectionState,
                        selectedAvatarIndex = avatarSelectedIdx,
                        selectedName = name,
                    )()
                },
                states = ageSelectionState.value,
                bringIntoViewRequester = ageRequester
            )
            // Keeps 24.dp of space under the last card inside the scrolling column, above the
            // navigation bar inset.
            VerticalSpacer(24.dp)
        }
    }
}
