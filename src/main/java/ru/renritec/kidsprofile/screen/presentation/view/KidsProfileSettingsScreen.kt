/*
 * Builds the kids profile settings screen in Jetpack Compose: a close button, a preview of the
 * chosen avatar on its background, an editable child name, an avatar picker, a background picker
 * and a submit button. SettingsScreenBody reads the screen state and the preselected picker
 * positions from the view model and forwards user actions to it. The name area switches between a
 * read-only NameField and a NameEditor through state remembered locally, not through the view
 * model. All sizes come from one of two attribute sets chosen by screen size. Submitting calls
 * onSaveSettingsButtonClick, then saveSettings, whose callback closes the screen.
 */
package ru.renritec.kidsprofile.screen.presentation.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.common.R
import ru.renritec.kidsprofile.common.presentation.view.SingleChoiceImagePicker
import ru.renritec.kidsprofile.common.utils.KidsProfileCommonUtils
import ru.renritec.kidsprofile.screen.presentation.viewmodel.KidsProfileSettingsScreenViewModel
import ru.renritec.uikit.kids.R as KidsR
import ru.renritec.uikit.kids.view.AvatarWithBackground
import ru.renritec.uikit.kids.view.KidsIconButton
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.isSmallScreen
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Shows the child's name either as plain text with a pencil button or as an inline editor. Typed
 * text reaches the caller through onEdit on every change, so finishing the edit only switches the
 * mode back. The editor's done callback here ignores the name it receives.
 */
@Composable
private fun EditableNameField(
    editedName: String,
    attributes: SettingsScreenAttributes,
    onEditButtonClicked: () -> Unit,
    onEdit: (newName: String) -> Unit
) {
    // The editing flag lives only in this composable. It survives recomposition but starts as
    // false again whenever this field enters composition anew.
    val nameEditingState = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (nameEditingState.value) {
            NameEditor(
                editedName, attributes,
                { nameEditingState.value = false }, onEdit
            )
            // The gap below the editor is smaller than in view mode because the editor already
            // adds a hint line and a gap of its own under the input.
            VerticalSpacer(15.dp)
        } else {
            NameField(
                editedName, attributes,
                {
                    // The view model is told about the edit click before the mode flips, so it
                    // sees the click even though the switch itself is local.
                    onEditButtonClicked()
                    nameEditingState.value = true
                }
            )
            VerticalSpacer(64.dp)
        }
    }
}

/**
 * Text input for the child's name that takes focus and opens the keyboard as soon as it appears.
 * The underline and the hint turn red for a name that fails validation, and pressing Done hides
 * the keyboard, clears focus and reports the current text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun NameEditor(
    name: String,
    attributes: SettingsScreenAttributes,
    onDone: (name: String) -> Unit,
    onEdited: (name: String) -> Unit
) {
    // Validity is computed once from the initial name. After that, only onValueChange updates it.
    val isNameValid = remember {
        mutableStateOf(KidsProfileCommonUtils.isChildNameValid(name))
    }
    // The initial selection is a collapsed range at the end of the name, so the cursor starts
    // after the last character.
    val textFieldValueState = remember {
        mutableStateOf(
            TextFieldValue(name, selection = TextRange(name.length))
        )
    }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // An empty field never counts as an error, so the red stroke appears only for non-empty
        // text that fails validation.
        val strokeColor =
            if (!isNameValid.value && textFieldValueState.value.text.isNotEmpty()) {
                RenritecColor.AlizarinCrimson
            } else {
                RenritecColor.Cerulean
            }
        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = {
                if (it.text.length > 100) {
                    // Input longer than 100 characters is cut to its first 100. For example,
                    // pasting 120 characters keeps characters 0 to 99 and moves the cursor to
                    // position 100, dropping whatever selection the edit produced.
                    val substring = it.text.substring(0, 100)
                    textFieldValueState.value = TextFieldValue(
                        substring, selection = TextRange(substring.length)
                    )
                    // Validity is checked on the truncated text, not on the longer input.
                    isNameValid.value = KidsProfileCommonUtils.isChildNameValid(substring)
                } else {
                    // Shorter input is stored unchanged with its own selection. In both branches
                    // onEdited then receives the stored text, so the caller never sees more than
                    // 100 characters.
                    textFieldValueState.value = it
                    val text = textFieldValueState.value
                    isNameValid.value = KidsProfileCommonUtils.isChildNameValid(text.text)
                }
                onEdited(textFieldValueState.value.text)
            },
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .animateContentSize()
                .focusRequester(focusRequester),
            enabled = true,
            textStyle =
            TextStyle(
                color = RenritecColor.GrayBlue100,
                fontSize = attributes.nameTextFieldFontSize,
                fontWeight = FontWeight.Bold,
                lineHeight = attributes.nameTextFieldLineHeight,
                textIndent = TextIndent(firstLine = 1.5.sp)
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboard?.hide()
                focusManager.clearFocus()
                onDone(textFieldValueState.value.text)
            }),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(RenritecColor.Cerulean),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .background(RenritecColor.White)
                        .padding(
                            horizontal = MaterialTheme.spacing.mediumLarge,
                            vertical = 10.dp
                        )
                        .drawBehind {
                            // The underline is the full width of the decoration box. Its vertical
                            // position starts from the box's bottom edge, inset by half the stroke
                            // width, and is then shifted further down by a fixed amount.
                            val strokeWidth = 4.dp.toPx()
                            val y = size.height - strokeWidth / 2
                            drawLine(
                                color = strokeColor,
                                start = Offset(0f, 30.dp.value + y),
                                end = Offset(size.width, y + 30.dp.value),
                                strokeWidth = strokeWidth
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The placeholder sits in the same box as the inner text field and uses the
                    // same font size, weight and line height. It is composed only while the text
                    // is empty.
                    if (textFieldValueState.value.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.kids_profile_creation_name_placeholder),
                            color = RenritecColor.GrayBlue50,
                            fontSize = attributes.nameTextFieldFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = attributes.nameTextFieldLineHeight
                        )
                    }
                    innerTextField()
                }
            }
        )

        // рисуем подсказку для ввода имени ребенка под полем ввода
        VerticalSpacer(12.dp)
        // The hint under the field uses the same rule as the underline: red only when the text is
        // non-empty and invalid.
        Text(
            text = stringResource(R.string.kids_profile_creation_name_description),
            color = if (!isNameValid.value && textFieldValueState.value.text.isNotEmpty()) {
                RenritecColor.AlizarinCrimson
            } else {
                RenritecColor.GrayBlue70
            },
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
        // The effect is keyed on a remembered FocusRequester, so it runs once each time the editor
        // enters composition. Opening the editor from the pencil button therefore focuses the
        // field and shows the keyboard right away.
        LaunchedEffect(focusRequester) {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }
}

/**
 * Stacks the avatar picker above the background picker. Each callback receives the selected item's
 * index in the list passed as images, which SettingsScreenBody turns back into URLs.
 */
@Composable
private fun KidsProfileSettingsAvatarPickers(
    avatars: Avatars,
    preselectedAvatarPosition: Int = 0,
    preselectedBackgroundPosition: Int = 0,
    attributes: SettingsScreenAttributes,
    onAvatarSelected: (Int) -> Unit,
    onBackgroundSelected: (Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SingleChoiceImagePicker(
            startOffset = 8.dp,
            images = avatars.avatarUrlList,
            itemSize = attributes.avatarPickerItemSize,
            endOffset = 8.dp,
            preselectedItemIndex = preselectedAvatarPosition,
            onItemSelected = onAvatarSelected
        )
        VerticalSpacer(24.dp)
        SingleChoiceImagePicker(
            images = avatars.backgrounds,
            itemSize = attributes.backgroundPickerItemSize,
            itemSpacing = 4.dp,
            preselectedItemIndex = preselectedBackgroundPosition,
            onItemSelected = onBackgroundSelected,
        )
    }
}

/**
 * Read-only name row. A null name is shown as empty text. The weight with fill set to false lets a
 * long name shrink to one ellipsized line, so the pencil button keeps its place at the end.
 */
@Composable
private fun NameField(
    name: String?,
    attributes: SettingsScreenAttributes,
    onNameEditClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.large),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name ?: "",
            modifier = Modifier.weight(1f, fill = false),
            color = RenritecColor.GrayBlue100,
            fontSize = attributes.nameTextFieldFontSize,
            fontWeight = FontWeight.Bold,
            lineHeight = attributes.nameTextFieldLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        IconButton(
            onClick = onNameEditClicked,
            modifier = Modifier
                .background(RenritecColor.White)
                .padding(start = 12.dp)
        ) {
            Icon(
                painter = painterResource(id = KidsR.drawable.ic_pencil),
                tint = RenritecColor.Cerulean,
                contentDescription = null,
            )
        }
    }
}

/**
 * Screen content in a vertically scrolling column. Rendering uses the state, picker positions come
 * from the view model, and close, name, picker and submit actions are forwarded to the view model.
 */
@Composable
fun SettingsScreenBody(
    state: KidsProfileSettingsScreenViewModel.ChildrenWithAvatarsState,
    viewModel: KidsProfileSettingsScreenViewModel,
    onClosePressed: () -> Unit
) {
    val smallScreen = isSmallScreen()
    // Keyed on the small-screen flag, so the attribute set is rebuilt only when that flag changes.
    val attributes: SettingsScreenAttributes = remember(smallScreen) {
        getSettingsScreenAttributes(smallScreen)
    }
    // The preselected positions are read from the view model on each recomposition, not from the
    // state object.
    val preselectedAvatarPosition = viewModel.preselectedAvatarPosition
    val preselectedBackgroundPosition = viewModel.preselectedBackgroundPosition
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RenritecColor.White)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the top safe-drawing inset is applied here, keeping the close button below the
        // status bar. The bottom insets are handled by the column around the pickers.
        KidsIconButton(
            icon = KidsR.drawable.ic_close_appbar,
            iconTint = MaterialTheme.colors.primary,
            onClick = onClosePressed,
            verticalPadding = attributes.closeButtonVerticalPadding,
            horizontalPadding = attributes.closeButtonHorizontalPadding,
            modifier = Modifier
                .align(Alignment.Start)
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
        )

        // The preview shows the selected full avatar and background taken from the state.
        AvatarWithBackground(
            selectedAvatarSize = attributes.avatarSize,
            selectedBackgroundSize = attributes.backgroundSize,
            selectedBackground = state.selectedBackground,
            selectedFullAvatar = state.selectedFullAvatar,
        )
        EditableNameField(
            editedName = state.editedName,
            attributes = attributes,
            onEdit = { viewModel.onNameEdit(it) },
            onEditButtonClicked = { viewModel.onNameEditButtonClick() }
        )
        Spacer(modifier = Modifier.weight(1f, false))
        // Padding by the union of navigation-bar and display-cutout insets keeps the pickers and
        // the submit button clear of both.
        Column(
            modifier = Modifier.windowInsetsPadding(
                insets = WindowInsets.navigationBars.union(insets = WindowInsets.displayCutout)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The avatar index is used for both avatarUrlList and fullAvatarUrls, so those two
            // lists must line up position by position. A null in-game URL is passed on as an empty
            // string.
            KidsProfileSettingsAvatarPickers(
                avatars = state.avatars,
                preselectedAvatarPosition = preselectedAvatarPosition,
                preselectedBackgroundPosition = preselectedBackgroundPosition,
                attributes = attributes,
                onAvatarSelected = {
                    val inGameImgUrl = state.avatars.avatarUrlList[it]
                    val fullAvatarImgUrl = state.avatars.fullAvatarUrls[it]
                    viewModel.onAvatarSelected(
                        inGameImgUrl = inGameImgUrl ?: "",
                        fullAvatarImgUrl = fullAvatarImgUrl
                    )
                },
                onBackgroundSelected = {
                    val backgroundUrl = state.avatars.backgrounds[it]
                    viewModel.onBackgroundSelected(backgroundUrl)
                }
            )
            // Fixed gap between the background picker and the submit button.
            VerticalSpacer(28.dp)
            // The button is enabled only when the edited name passes validation and is not blank.
            // For example, a name of only spaces stays disabled even if the validator accepts it.
            KidsSubmitButton(
                modifier = Modifier
                    .padding(horizontal = attributes.submitButtonPadding)
                    .fillMaxWidth(),
                enabled = KidsProfileCommonUtils.isChildNameValid(state.editedName) && state.editedName.isNotBlank(),
                text = stringResource(id = R.string.kids_profile_creation_accept_button_text),
                textStyle = TextStyle(
                    color = RenritecColor.White,
                    fontSize = attributes.submitButtonFontSize,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.05.em,
                    lineHeight = attributes.submitButtonLineHeight
                ),
                height = attributes.submitButtonSize,
                shape = RoundedCornerShape(15.dp),
                onClick = {
                    viewModel.onSaveSettingsButtonClick()
                    viewModel.saveSettings { onClosePressed() }
                }
            )
        }
        // Fixed bottom margin, added after the inset-padded column and so outside its insets.
        VerticalSpacer(40.dp)
    }
}

/**
 * Chooses between two attribute sets passed by position. Every value in the small-screen set is
 * smaller than the value in the same position of the regular set, for example 200.dp against
 * 268.dp and 48.dp against 60.dp.
 */
private fun getSettingsScreenAttributes(isSmallScreen: Boolean) = if (isSmallScreen) {
    SettingsScreenAttributes(
        29.dp,
        29.dp,
        48.dp,
        12.dp,
        16.sp,
        20.sp,
        22.sp,
        28.sp,
        200.dp,
        160.dp,
        76.dp,
        48.dp,
    )
} else {
    // Regular-screen values, in the same constructor order as the small-screen set above.
    SettingsScreenAttributes(
        37.dp,
        37.dp,
        60.dp,
        16.dp,
        18.sp,
        22.sp,
        26.sp,
        32.sp,
        268.dp,
        232.dp,
        86.dp,
        60.dp,
    )
}
