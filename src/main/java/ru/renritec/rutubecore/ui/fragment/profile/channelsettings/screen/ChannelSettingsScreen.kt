/*
 * Renders the channel settings screen with Jetpack Compose, fed by a ChannelSettingsViewModel
 * obtained through Koin. The entry composable collects the view model's screen state in a
 * lifecycle-aware way and passes clicks and edits back as ChannelSettingsAction values to
 * viewModel.onAction. The state has two parts. The content part is drawn by Content as a
 * background image, a round logo, two length-limited text fields, an options list and a delete
 * link. The dialog part is mapped by ChannelSettingsDialog to a confirmation dialog or to nothing.
 * A separate stream of clear-focus events from the view model makes the screen drop keyboard
 * focus.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.screen

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.AsyncImage
import coil.request.ImageRequest

import dialog.AppAlertDialog
import ru.renritec.uikit.tv.theme.FontFamily.interFontFamily as AppFontFamily
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator as LoadingOverlay
import testtags.withTestTag
import textfield.channelTextFieldColors
import theme.DeleteTextColor
import theme.MediaIconTint
import theme.appColors
import toolbar.AppToolbar

import org.koin.androidx.compose.koinViewModel

import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsAction
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsAction.OnInputChanged.InputType
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.domain.models.ChannelAppearance
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsScreenState
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.uikit.main.view.options.widget.SettingsOptionsWidget as OptionsWidget
import ru.renritec.uikit.utils.collectAsStateWithLifecycle as collectAsStateLifecycleAware
import ru.renritec.uikit.utils.clickableWithoutIndication as noRippleClickable
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge as toolbarPadding
import ru.renritec.uikit.view.textfield.OutlinedTextFieldWithPredefinedStyle

/**
 * Entry point of the screen: wires the view model to the content and dialog composables, which
 * both share one action dispatcher.
 */
@Composable
fun ChannelSettingsScreen() {
    val viewModel = koinViewModel<ChannelSettingsViewModel>()
    // Recomposes whenever the view model publishes a new ChannelSettingsScreenState, and only
    // while the lifecycle allows collection.
    val state by viewModel.screenState.collectAsStateLifecycleAware()
    // The lambda is remembered so its identity stays stable across recompositions, and children
    // taking it as a parameter are not handed a new instance each time.
    val dispatchAction: (ChannelSettingsAction) -> Unit = remember {
        { action -> viewModel.onAction(action) }
    }
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so collection starts once when the screen enters composition and is tied to
    // the effect's scope, which is cancelled when the screen leaves. force = false lets a focused
    // element refuse to give focus up.
    LaunchedEffect(Unit) {
        viewModel.clearFocusEvents.collectIn(this) {
            focusManager.clearFocus(force = false)
        }
    }

    Content(
        state = state.contentState,
        dispatchAction = dispatchAction
    )

    // Composed after Content and independently of it, so a dialog, when the dialog state asks for
    // one, is shown over the content.
    ChannelSettingsDialog(
        state = state.dialogState,
        onAction = dispatchAction
    )
}

/**
 * The AnimatedContent lambda below ignores its target-state parameter and builds its tree from the
 * outer state; the annotation silences the lint warning about that.
 */
@SuppressLint("UnusedContentLambdaTargetStateParameter")
@Composable
private fun Content(
    state: ChannelSettingsScreenState.ContentState,
    dispatchAction: (ChannelSettingsAction) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val localContext = LocalContext.current

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(appColors().background)
                .fillMaxSize()
                .withTestTag("channel_settings_surface")
        ) {
            // Save stays disabled while the content type is Stub, so the save action cannot be
            // dispatched from that state.
            ChannelSettingsToolbar(
                modifier = Modifier.toolbarPadding(),
                isSaveEnabled = state.contentType != ChannelSettingsScreenState.ContentState.ContentType.Stub,
                onBackClick = { dispatchAction(ChannelSettingsAction.OnCancelClicked) },
                onSaveClick = {
                    focusManager.clearFocus()
                    dispatchAction(ChannelSettingsAction.OnSaveClicked)
                }
            )
            // Animates the switch whenever contentType changes, such as to or from Stub, while the
            // same constraint layout is built for every type.
            AnimatedContent(targetState = state.contentType, label = "") {
                ConstraintLayout {
                    val (
                        options,
                        deleteText,
                        titleField,
                        descriptionField,
                        logo,
                        background,
                        logoMediaButton,
                        backgroundMediaButton
                    ) = createRefs()

                    // The background is 115dp tall and pinned to the top of the layout; the logo
                    // and title field are positioned relative to its bottom edge.
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(115.dp)
                            .constrainAs(background) {
                                top.linkTo(parent.top)
                            }
                            .withTestTag("channel_settings_channel_background"),
                        model = ImageRequest.Builder(localContext)
                            .apply {
                                data(state.appearanceState.backgroundUrl)
                                crossfade(true)
                            }
                            .build(),
                        contentDescription = null,
                        placeholder = painterResource(id = R.drawable.channel_placeholder_main),
                        error = painterResource(id = R.drawable.channel_placeholder_main),
                        contentScale = ContentScale.Crop
                    )
                    // The media buttons are composed only when the media picker is enabled,
                    // although their constraint references are created in every case.
                    if (state.isMediaPickerEnabled) {
                        MediaButton(
                            modifier = Modifier.constrainAs(backgroundMediaButton) {
                                top.linkTo(background.top)
                                end.linkTo(background.end)
                            },
                            onClick = { dispatchAction(ChannelSettingsAction.OnChangeAppearanceClicked(ChannelAppearance.Background)) }
                        )
                    }

                    AsyncImage(
                        modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .constrainAs(logo) {
                                // Linking both top and bottom to the background's bottom centres
                                // the 72dp logo on that edge, so 36dp sits over the image and 36dp
                                // below it; start and end centre it horizontally.
                                top.linkTo(background.bottom)
                                bottom.linkTo(background.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .withTestTag("channel_settings_channel_logo"),
                        model = ImageRequest.Builder(localContext)
                            .apply {
                                data(state.appearanceState.avatarUrl)
                                crossfade(true)
                            }
                            .build(),
                        contentDescription = null,
                        placeholder = painterResource(id = R.drawable.channel_placeholder_logo),
                        error = painterResource(id = R.drawable.channel_placeholder_logo),
                        contentScale = ContentScale.Crop
                    )
                    if (state.isMediaPickerEnabled) {
                        MediaButton(
                            modifier = Modifier.constrainAs(logoMediaButton) {
                                bottom.linkTo(logo.bottom)
                                end.linkTo(logo.end)
                            },
                            onClick = { dispatchAction(ChannelSettingsAction.OnChangeAppearanceClicked(ChannelAppearance.Avatar)) }
                        )
                    }

                    // The title field starts at the background's bottom edge. Its keyboard
                    // capitalises words, and the Next key moves focus on to the description field.
                    ChannelTextField(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .constrainAs(titleField) {
                                top.linkTo(background.bottom)
                            },
                        text = state.currentTextFieldState.channelName,
                        isEnabled = state.isInputEnabled,
                        maxLength = state.currentTextFieldState.channelNameMaxLength,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Words,
                            imeAction = ImeAction.Next
                        ),
                        hint = stringResource(id = R.string.channel_settings_channel_title_hint),
                        onValueChange = { dispatchAction(ChannelSettingsAction.OnInputChanged(InputType.ChannelName, it)) }
                    )

                    // The Done key only clears focus here and sends no action; edits have already
                    // been dispatched one character at a time through onValueChange.
                    ChannelTextField(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .constrainAs(descriptionField) {
                                top.linkTo(titleField.bottom)
                            },
                        text = state.currentTextFieldState.channelDescription,
                        isEnabled = state.isInputEnabled,
                        maxLength = state.currentTextFieldState.channelDescriptionMaxLength,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        hint = stringResource(id = R.string.channel_settings_channel_description_hint),
                        onValueChange = { dispatchAction(ChannelSettingsAction.OnInputChanged(InputType.ChannelDescription, it)) }
                    )

                    OptionsWidget(
                        Modifier.constrainAs(options) {
                            top.linkTo(descriptionField.bottom)
                        },
                        state.settingsOptionsItems
                    )

                    // Dispatches only an intent to delete; the view model decides what follows,
                    // such as showing a confirmation.
                    DeleteText(
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .padding(horizontal = 24.dp)
                            .constrainAs(deleteText) {
                                top.linkTo(options.bottom)
                            },
                        onClick = { dispatchAction(ChannelSettingsAction.DeleteChannel(ChannelSettingsAction.DeleteChannel.ActionType.IntentToDelete)) }
                    )
                }
            }
        }
        // Placed in the Surface after the Column, so it is drawn above the content while isLoading
        // is true.
        LoadingOverlay(
            isVisible = state.isLoading,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Maps the dialog state to at most one dialog; every button routes to either OnDiscardClicked or
 * OnCancelClicked.
 */
@Composable
private fun ChannelSettingsDialog(
    state: ChannelSettingsScreenState.DialogState,
    onAction: (ChannelSettingsAction) -> Unit
) {
    when (state) {
        is ChannelSettingsScreenState.DialogState.NoDialog -> {
            // Back press and outside taps cannot dismiss this dialog, so it closes only through
            // its buttons: confirm sends OnDiscardClicked, and cancel or dismiss sends
            // OnCancelClicked.
            ConfirmDialog(
                title = stringResource(id = R.string.channel_settings_exit_dialog_title),
                text = stringResource(id = R.string.channel_settings_exit_dialog_text),
                cancelText = stringResource(id = R.string.channel_settings_exit_dialog_cancel_button),
                confirmText = stringResource(id = R.string.channel_settings_exit_dialog_confirm_button),
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                onConfirm = {
                    onAction(ChannelSettingsAction.OnDiscardClicked)
                },
                onDismiss = {
                    onAction(ChannelSettingsAction.OnCancelClicked)
                },
            )
        }
        is ChannelSettingsScreenState.DialogState.SimpleDialog -> {
            // A null title is shown as an empty string, and with no cancelText only the confirm
            // button is offered.
            ConfirmDialog(
                title = state.title ?: "",
                text = state.message,
                confirmText = stringResource(R.string.action_done),
                onConfirm = {
                    onAction(ChannelSettingsAction.OnDiscardClicked)
                },
                onDismiss = {
                    onAction(ChannelSettingsAction.OnCancelClicked)
                },
            )
        }
        is ChannelSettingsScreenState.DialogState.EmptyDialog -> {}
    }
}

/**
 * Applies the app's colours, font family and fixed line heights (20sp for the title, 18sp for the
 * body) to the theme's h6 and body2 styles, then delegates to AppAlertDialog. With the default
 * cancelText of null, no cancel label is passed on.
 */
@Composable
private fun ConfirmDialog(
    title: String,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
    cancelText: String? = null,
    properties: DialogProperties = DialogProperties(),
) {
    val titleStyle = MaterialTheme.typography.h6.copy(
        color = appColors().textPrimary,
        fontFamily = AppFontFamily,
        lineHeight = 20.sp
    )
    val textStyle = MaterialTheme.typography.body2.copy(
        color = appColors().textPrimary,
        fontFamily = AppFontFamily,
        lineHeight = 18.sp
    )
    AppAlertDialog(
        title = title,
        text = text,
        titleStyle = titleStyle,
        textStyle = textStyle,
        backgroundColor = appColors().background,
        onConfirm = { onConfirm() },
        onDismiss = { onDismiss() },
        confirmText = confirmText,
        cancelText = cancelText,
        properties = properties
    )
}

/**
 * Toolbar with a back action and a Save text button; the title may wrap to two lines before it is
 * cut.
 */
@Composable
private fun ChannelSettingsToolbar(
    modifier: Modifier,
    isSaveEnabled: Boolean,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    AppToolbar(
        modifier = modifier,
        title = stringResource(R.string.channel_settings_title),
        titleMaxLines = 2,
        backgroundColor = appColors().background,
        onBackClick = onBackClick,
        actions = {
            TextButton(onClick = onSaveClick, enabled = isSaveEnabled) {
                Text(text = stringResource(R.string.channel_settings_save_button))
            }
        }
    )
}

/**
 * A 24dp three-dots icon used as a button. It has no ripple because indication is null, and it
 * clears focus before running onClick so the keyboard closes before a picker opens.
 */
@Composable
private fun MediaButton(modifier: Modifier, onClick: () -> Unit) {
    val focusManager = LocalFocusManager.current
    Icon(
        modifier = modifier
            .size(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    onClick()
                }
            )
            .withTestTag("channel_settings_media_button"),
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_three_vertical_dots),
        contentDescription = null,
        tint = MediaIconTint
    )
}

/**
 * Renders the localized delete label centred across the full width and clickable without a ripple.
 */
@Composable
private fun DeleteText(modifier: Modifier, onClick: () -> Unit) {
    val text = buildAnnotatedString {
        append(stringResource(R.string.channel_delete_option_title))
        // Underlines the characters at indices 10 up to 17 of the localized string; the range is
        // fixed and is not derived from the text.
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 10, 17)
    }
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick)
            .withTestTag("channel_settings_delete_text"),
        color = DeleteTextColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.24).sp,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    )
}

/**
 * A single-line text field that keeps its own saveable TextFieldValue and reports each accepted
 * edit to onValueChange.
 */
@Composable
private fun ChannelTextField(
    modifier: Modifier,
    maxLength: Int,
    isEnabled: Boolean,
    text: String,
    hint: String,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Seeded from text only on first composition and then restored from saved state, so later
    // changes to the text parameter do not replace what is shown. Longer input is cut, for example
    // a 60-character name with maxLength 50 shows its first 50 characters.
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = text.take(maxLength)))
    }
    OutlinedTextFieldWithPredefinedStyle(
        value = textFieldValue,
        onValueChange = { newValue ->
            if (newValue.text.length <= maxLength) {
                // Edits that would exceed maxLength are dropped whole, not trimmed. With maxLength
                // 5 and "abcd" in the field, pasting "xy" yields six characters, so the field
                // stays "abcd" and nothing is dispatched.
                textFieldValue = newValue
                onValueChange(newValue.text)
            }
        },
        modifier = modifier.fillMaxWidth(),
        enabled = isEnabled,
        textStyle = MaterialTheme.typography.body1.copy(
            fontFamily = AppFontFamily,
            lineHeight = 20.sp
        ),
        hint = {
            Text(
                text = hint,
                modifier = Modifier.withTestTag("channel_settings_hint_text")
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        colors = channelTextFieldColors()
    )
}
