/*
 * Renders the form for entering or editing an uploaded video's metadata (title, description,
 * access, category, adult flag), with a publish or save button, a loading overlay and an alert
 * dialog. The public entry composable collects the view model's state and the player's animated
 * bottom padding, then hands both to a stateless layout together with view-model method
 * references. The layout never edits values itself: taps on fields and the button go back to the
 * view model, and what is shown changes only when a new state arrives. One dialog is reused both
 * for the publish rationale and for plain messages, and `isRationaleDialog` decides which.
 */
package ru.renritec.videouploader.info.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.core.ui.ContentPaddingForPlayerMiniStateManager
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.dialog.SimpleAlertDialog
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.textfield.EllipsisTextField
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.info.R
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditViewState
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

/**
 * Binds the view model to the layout. The state is re-read on every emission of `viewState`, and
 * `bottomPadding` follows the player manager's animation, so either one changing recomposes the
 * whole form.
 */
@Composable
internal fun UploadVideoMainInfoScreen(
    viewModel: UploadVideoMainInfoViewModel,
    playerOpenedStateManager: ContentPaddingForPlayerMiniStateManager,
) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val bottomPadding by playerOpenedStateManager.animatedPadding()
    // The arguments are positional and must match `Content`'s parameter order. Several of them
    // share the type `() -> Unit`, so swapping two would still compile but wire the wrong handler.
    // `onUploadNewVideoFromWorker` lands in `onPublishButtonClick`, which only the rationale
    // dialog's confirm button calls.
    Content(
        state,
        bottomPadding,
        viewModel::handleAdultSwitch,
        viewModel::onVideoTitleClick,
        viewModel::onVideoDescriptionClick,
        viewModel::onAccessTypeClick,
        viewModel::onCategoryClick,
        viewModel::onBackClick,
        viewModel::onDialogDismissRequest,
        viewModel::onUploadNewVideoFromWorker,
        viewModel::onEditVideo,
        viewModel::onShowRationaleDialog
    )
}

/**
 * Stateless layout: every visible value comes from `state` and every interaction is forwarded
 * through one of the callbacks.
 */
@Composable
private fun Content(
    state: UploadVideoMainEditViewState,
    bottomPadding: Dp,
    handleAdultSwitch: (Boolean) -> Unit,
    onVideoTitleClick: () -> Unit,
    onVideoDescriptionClick: () -> Unit,
    onAccessTypeClick: () -> Unit,
    onCategoryClick: () -> Unit,
    onBackClick: () -> Unit,
    onDialogDismissRequest: () -> Unit,
    onPublishButtonClick: () -> Unit,
    onEditVideo: () -> Unit,
    onShowRationaleDialog: () -> Unit
) {
    // Modifier order matters here. The background is drawn over the full size first, and the
    // bottom padding and system bar insets are then applied before `verticalScroll`. As a result,
    // the scrollable area is inset while the background still fills the space behind it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background)
            .padding(bottom = bottomPadding)
            .statusBarHeightEdgeToEdge()
            .navigationBarHeightEdgeToEdge()
            .verticalScroll(rememberScrollState())
    ) {
        SimpleBackAppBar(
            title = state.title,
            onNavigationIconClick = onBackClick,
        )
        // The click handler sits on the wrapper, and the inner field ignores typed input. A tap
        // therefore only reports `onVideoTitleClick`, and the shown text changes only through
        // `state.videoName`.
        UploadTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication(onVideoTitleClick)
                .padding(start = 12.dp, top = 16.dp, end = 12.dp),
            labelText = stringResource(ru.renritec.videouploader.core.R.string.upload_video_video_title),
            text = state.videoName,
            isRequired = true
        )
        UploadTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication(onVideoDescriptionClick)
                .padding(start = 12.dp, top = 16.dp, end = 12.dp),
            labelText = stringResource(ru.renritec.videouploader.core.R.string.upload_video_video_description),
            text = state.videoDescription,
            isRequired = false
        )
        // `fieldSelected` is always true here, so the access value and arrow are never drawn
        // muted. Only `AccessType.ALL` gets its own label; every other access type shows the
        // direct-link text.
        UploadFieldWithSelector(
            modifier = Modifier
                .fillMaxWidth()
                .height(57.dp)
                .clickableWithoutIndication(onAccessTypeClick)
                .padding(horizontal = 12.dp),
            label = createRequiredText(
                stringResource(R.string.upload_video_access),
                true
            ),
            fieldSelected = true,
            selectedText = when (state.accessType) {
                AccessType.ALL -> stringResource(R.string.upload_video_available_to_all)
                else -> stringResource(R.string.upload_video_by_direct_link)
            }
        )
        Divider(
            modifier = Modifier.padding(start = 12.dp)
        )
        // Both the click modifier and `fieldSelected` receive `state.mode == NEW`. Outside NEW
        // mode, the category row is passed false and its value and arrow are drawn in the muted
        // color. A null category name falls through to the selector's "not set" text.
        UploadFieldWithSelector(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication(state.mode == UploadVideoMainEditMode.NEW, onCategoryClick)
                .height(57.dp)
                .padding(horizontal = 12.dp),
            label = createRequiredText(
                stringResource(ru.renritec.videouploader.categoryselector.R.string.upload_video_category),
                true
            ),
            fieldSelected = state.mode == UploadVideoMainEditMode.NEW,
            selectedText = state.category?.name
        )
        Divider(
            modifier = Modifier.padding(start = 12.dp)
        )
        // Only the Switch reacts to touch, not the whole row, and it is disabled when
        // `isAdultTypeEditEnabled` is false. The checked value always comes from `state.isAdult`,
        // so a toggle is shown only after the view model updates the state.
        TextFieldWithSwitch(
            modifier = Modifier
                .fillMaxWidth()
                .height(57.dp)
                .padding(horizontal = 12.dp),
            onCheckedChange = handleAdultSwitch,
            label = stringResource(R.string.upload_video_adult),
            checked = state.isAdult,
            enabled = state.isAdultTypeEditEnabled
        )
        Divider(
            modifier = Modifier.padding(start = 12.dp)
        )
        // The warning card is optional and appears only when `isWarningsEnabled` is set.
        if (state.isWarningsEnabled) {
            BottomWarning(modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp))
        }

        Spacer(modifier = Modifier.weight(1f))
        // A new upload goes through the rationale dialog first; an existing video is saved directly
        Button(
            onClick = when (state.mode) {
                UploadVideoMainEditMode.NEW -> onShowRationaleDialog
                else -> onEditVideo
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 30.dp)
                .height(52.dp),
            enabled = state.isPublishButtonEnabled,
        ) {
            // The label is upper-cased with the current locale, so case mapping follows the device
            // language rather than a fixed one.
            Text(
                text = state.buttonText.toUpperCase(Locale.current),
                style = MaterialTheme.typography.button,
            )
        }
    }
    // The progress indicator and the dialog are emitted after the Column, outside the scrolling
    // content, and are driven only by their visibility flags.
    SimpleCircularProgressIndicator(
        isVisible = state.isLoading,
        backgroundColor = Color.Black.copy(alpha = 0.6f)
    )

    // A null title or message is shown as an empty string. When `isRationaleDialog` is false,
    // confirming just dismisses, and `takeIf` yields a null dismiss text. When it is true,
    // confirming triggers the publish callback and a cancel text is supplied.
    SimpleAlertDialog(
        isVisible = state.showDialog,
        title = state.dialogTitle.orEmpty(),
        text = state.dialogMessage.orEmpty(),
        titleTextStyle = MaterialTheme.typography.h6.copy(
            color = MaterialTheme.getExtendedColors().neutral900to1,
            fontFamily = FontFamily.robotoFontFamily
        ),
        textStyle = MaterialTheme.typography.subtitle1.copy(
            color = MaterialTheme.getExtendedColors().neutral900to1,
            fontFamily = FontFamily.robotoFontFamily,
            lineHeight = 20.sp
        ),
        backgroundColor = MaterialTheme.getExtendedColors().whiteToPrimary2,
        onDismiss = onDialogDismissRequest,
        onConfirm = if (state.isRationaleDialog) onPublishButtonClick else onDialogDismissRequest,
        confirmButtonText = stringResource(android.R.string.ok),
        dismissButtonText = stringResource(R.string.upload_video_rationale_dialog_cancel)
            .takeIf { state.isRationaleDialog }
    )
}

/**
 * The caller's modifier comes first, so its outer padding is a margin outside the rounded
 * background. The 12 dp padding added after the background then becomes the card's inner spacing.
 */
@Composable
private fun BottomWarning(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                color = MaterialTheme.getExtendedColors().mobileApp,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painterResource(id = R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp)
                .wrapContentSize()
        )
        Text(
            text = stringResource(R.string.upload_video_warning),
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.body2.copy(lineHeight = 16.sp),
            color = MaterialTheme.getExtendedColors().neutral900to1
        )
    }
}

/**
 * Display-only text field: the value is rebuilt from `text` on each recomposition, and
 * `onValueChange` discards input. Any characters typed into it are dropped on the next
 * recomposition.
 */
@Composable
private fun UploadTextField(
    modifier: Modifier = Modifier,
    text: String,
    labelText: String,
    isRequired: Boolean = false
) {
    val textFieldValue = TextFieldValue(text = text)
    val keyboardOptions = KeyboardOptions.Default
    val keyboardActions = KeyboardActions.Default
    val textStyle = MaterialTheme.typography.body1.copy(
        fontFamily = FontFamily.robotoFontFamily,
        lineHeight = 20.sp
    )
    // The border and label colors are identical for the focused, unfocused and disabled states, so
    // the field looks the same whatever its focus.
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        disabledTextColor = MaterialTheme.getExtendedColors().neutral900to1,
        focusedBorderColor = MaterialTheme.getExtendedColors().neutral800to50,
        unfocusedBorderColor = MaterialTheme.getExtendedColors().neutral800to50,
        disabledBorderColor = MaterialTheme.getExtendedColors().neutral800to50,
        focusedLabelColor = MaterialTheme.getExtendedColors().neutral300to500,
        unfocusedLabelColor = MaterialTheme.getExtendedColors().neutral300to500,
        disabledLabelColor = MaterialTheme.getExtendedColors().neutral300to500,
    )
    EllipsisTextField(
        modifier = modifier.fillMaxWidth(),
        value = textFieldValue,
        isError = false,
        enabled = true,
        onValueChange = { },
        label = {
            Text(
                text = createRequiredText(
                    labelText,
                    isRequired
                )
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = textStyle,
        colors = colors
    )
}

/**
 * The weighted Spacer takes all the free width, pushing the Switch to the row's end whatever the
 * label's length.
 */
@Composable
private fun TextFieldWithSwitch(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    checked: Boolean,
    enabled: Boolean
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.getExtendedColors().neutral900to1,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(horizontal = 12.dp),
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.getExtendedColors().accent,
                checkedTrackColor = MaterialTheme.getExtendedColors().accent,
                checkedTrackAlpha = 0.5f,
                uncheckedThumbColor = MaterialTheme.getExtendedColors().primaryGrayFg,
                uncheckedTrackColor = MaterialTheme.getExtendedColors().primaryGrayBg,
                uncheckedTrackAlpha = 1.0f
            )
        )
    }
}

/**
 * Lays out a label, a value that fills the remaining width (right-aligned, one line, ellipsized)
 * and a trailing arrow. Because of the weight, a long value is truncated instead of pushing the
 * arrow off the row.
 */
@Composable
private fun UploadFieldWithSelector(
    modifier: Modifier = Modifier,
    label: AnnotatedString,
    fieldSelected: Boolean,
    selectedText: String? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.getExtendedColors().neutral900to1,
            style = MaterialTheme.typography.body1
        )
        // A null `selectedText` shows the "not set" string. The muted color is used when the value
        // is null or the field is not selected. For example, a null category in NEW mode is shown
        // muted as "not set", while the arrow stays untinted.
        Text(
            text = selectedText ?: stringResource(R.string.upload_video_not_set),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            color = when (selectedText == null || !fieldSelected) {
                true -> MaterialTheme.getExtendedColors().neutral500to300
                else -> MaterialTheme.getExtendedColors().neutral900to1
            },
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        HorizontalSpacer(16.dp)
        Image(
            painterResource(id = R.drawable.upload_video_arrow),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = when (!fieldSelected) {
                true -> {
                    ColorFilter.tint(color = MaterialTheme.getExtendedColors().neutral500to300)
                }
                else -> null
            }
        )
    }
}

/**
 * Builds a label with an optional required marker. For example, "Title" with `isRequired` true
 * becomes "Title *", with only the " *" span in the bittersweet color. With false, the text is
 * returned unchanged.
 */
private fun createRequiredText(labelText: String, isRequired: Boolean): AnnotatedString =
    buildAnnotatedString {
        append(labelText)
        if (isRequired) {
            withStyle(style = SpanStyle(color = RenritecColor.bittersweet)) {
                append(" *")
            }
        }
    }
