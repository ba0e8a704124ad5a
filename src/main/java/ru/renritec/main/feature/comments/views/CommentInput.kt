/*
 * Draws the comment composer: an optional preview of the comment being replied to, above an input
 * row with an avatar, a text field, a character counter and a send button. CommentInput decides
 * whether to show the reply preview and measures the height of CommentInputReady. In external mode
 * it lays a transparent tap target of that height over the row, so a tap calls showExternalInput
 * instead of typing here. CommentInputReady keeps a local TextFieldValue whose text is copied from
 * InputState on every recomposition, while the cursor position stays local. The caller owns the
 * text: typing only sticks if onMessageInput feeds the new text back into state.text.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState.InputState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.uikit.main.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * Entry point for the composer. When isExternalInput is true, the field itself is disabled and the
 * overlay below takes the taps. The same focusRequester and onFocusChange are passed straight
 * through to the text field, so callers can request focus on it from outside.
 */
@Composable
fun CommentInput(
    state: InputState,
    isExternalInput: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onMessageInput: (String) -> Unit,
    onSendClick: () -> Unit,
    onDeleteMention: () -> Unit,
    showExternalInput: (() -> Unit)? = null,
    onFocusChange: ((FocusState) -> Unit)? = null,
    onClosePreview: () -> Unit = {},
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // Holds the last measured height of the input row. It starts at 0.dp, so the external overlay
    // has no height until the first layout pass reports a size and triggers recomposition.
    var height: Dp by remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The reply preview appears only in the inline mode and only when the target is a
            // CommentItem.ParentComment. Any other target type, or a null target, shows just the
            // input row.
            if (!isExternalInput && state.targetComment is CommentItem.ParentComment) {
                CommentView(
                    state = state,
                    onClosePreview = onClosePreview,
                )
            }
            // The onGloballyPositioned callback converts the row's pixel height to Dp with the
            // current density. For example, 168 px at density 3.0 becomes 56.dp, and the overlay
            // is sized from that value.
            CommentInputReady(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    height = with(density) { coordinates.size.height.toDp() }
                },
                state = state,
                onMessageInput = onMessageInput,
                onSendClick = onSendClick,
                onDeleteMention = onDeleteMention,
                isExternalInput = isExternalInput,
                focusRequester = focusRequester,
                onFocusChange = onFocusChange,
            )
        }
        // The overlay is drawn after the Column inside the same Box, so it sits on top of the
        // input row and receives taps first. Its end padding of 48.dp leaves that strip at the
        // right edge of the row uncovered.
        if (isExternalInput) {
            // indication = null together with this remembered interaction source means the
            // transparent overlay shows no ripple when tapped.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .padding(end = 48.dp)
                    .background(Color.Transparent)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // If showExternalInput is null, a tap on the overlay is consumed and
                        // nothing happens.
                        showExternalInput?.invoke()
                    }
            )
        }
    }
}

/**
 * Renders the actual input row. The text field is disabled when isExternalInput is true.
 */
@Composable
fun CommentInputReady(
    state: InputState,
    isExternalInput: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onMessageInput: (String) -> Unit,
    onSendClick: () -> Unit,
    onDeleteMention: () -> Unit,
    onFocusChange: ((FocusState) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    //при первом непустом тексте курсор переносится в конец текста
    //пустое поле без фокуса показывает плейсхолдер
    var textFieldValue by remember {
        // The initial selection is a collapsed cursor at the end of the starting text. For
        // example, a starting text of 5 characters gives TextRange(5).
        mutableStateOf(TextFieldValue(state.text, selection = TextRange(state.text.length)))
    }
    var isFocused by remember {
        mutableStateOf(false)
    }
    // This is a one-shot flag. Once the cursor has been moved to the end for the first non-empty
    // text, later text changes leave the user's cursor where it is.
    var shouldAddSelection by remember {
        mutableStateOf(true)
    }
    // Runs on every recomposition. It replaces only the text with state.text and keeps the local
    // selection, so state is the source of truth for content.
    textFieldValue = textFieldValue.copy(text = state.text)
    // Keyed on state.text, so the effect re-runs whenever the text changes. Because of the flag,
    // it only acts the first time the text is non-empty.
    LaunchedEffect(state.text) {
        if (state.text.isNotEmpty() && shouldAddSelection) {
            shouldAddSelection = false
            textFieldValue = textFieldValue.copy(selection = TextRange(textFieldValue.text.length))
        }
    }
    
    // For example, with empty text and no focus, the field is handed state.placeholderText instead
    // of the real value. After focus arrives, the field gets textFieldValue again, which has empty
    // text.
    val value =
        if (state.text.isEmpty() && !isFocused) {
            // The cursor is placed at the start of the placeholder, so the placeholder's length
            // plays no part in the selection.
            TextFieldValue(state.placeholderText, selection = TextRange.Zero)
        } else  {
            textFieldValue
        }
    ConstraintLayout(modifier.fillMaxWidth()
        .background(
            color = MaterialTheme.extendedColors.whiteToPrimary,
        )
        .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // avatar, spacer, input, counter and send are laid out left to right. counter and send are
        // only placed when the condition on the trailing controls holds.
        val (avatar, input, counter, send, spacer) = createRefs()
        AsyncImage(
            model = state.avatarUrl,
            placeholder = painterResource(id = R.drawable.ic_profile_avatar_stub),
            error = painterResource(id = R.drawable.ic_profile_avatar_stub),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .constrainAs(avatar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        )
        // This is a fixed 12.dp gap after the avatar. The input's start edge is linked to the
        // spacer's end rather than to the avatar.
        Spacer(
            modifier = Modifier
                .width(12.dp)
                .constrainAs(spacer) {
                    start.linkTo(avatar.end)
                }
        )
        val textMeasurer = rememberTextMeasurer()
        // Written by the field's onGloballyPositioned callback. It holds the width in pixels and
        // stays 0 until the field has been laid out.
        var inputWidth by remember {
            mutableStateOf(0)
        }
        var isInputPositioned by remember {
            mutableStateOf(false)
        }
        // The placeholder case uses a grey 14.sp style. Real text uses onBackground with the
        // default font size, so placeholder and typed text can differ in size.
        val textStyle = if (state.text.isEmpty() && !isFocused) {
            TextStyle(
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 14.sp
            )
        } else {
            TextStyle(
                color = MaterialTheme.colors.onBackground
            )
        }
        BasicTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Local focus drives the placeholder choice, the text style and the trailing
                    // controls. The caller is informed of the same FocusState afterwards.
                    isFocused = it.isFocused
                    onFocusChange?.invoke(it)
                }
                .onKeyEvent {
                    //стирание в начале поля удаляет упоминание
                    if (it.key == Key.Backspace && textFieldValue.selection.start == 0) {
                        onDeleteMention()
                        true
                    } else {
                        false
                    }
                }
                .constrainAs(input) {
                    start.linkTo(spacer.end)
                    // This condition must match the one guarding the counter and send button. The
                    // field then ends at the counter only when the counter is actually placed, and
                    // otherwise stretches to the parent's end.
                    if (state.isSendButtonEnabled || isFocused) {
                        end.linkTo(counter.start)
                    } else {
                        end.linkTo(parent.end)
                    }
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .onGloballyPositioned {
                    // Records that a size has been measured. The measuring effect below skips its
                    // work until this flag is set.
                    isInputPositioned = true
                    inputWidth = it.size.width
                },
            enabled = !isExternalInput,
            value = value,
            onValueChange = {
                textFieldValue = it
                if (it.text != state.text) {
                    onMessageInput(it.text)
                }
            },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                imeAction = ImeAction.None,
            ),
            maxLines = 3,
            visualTransformation = rememberMentionTransformation(
                mentionText = state.mentionText,
                scrollToBottom = state.withMention, // the built parameter's name
                SpanStyle(
                    color = MaterialTheme.extendedColors.additionalMessage,
                    fontSize = 14.sp
                )
            ),
            cursorBrush = SolidColor(RenritecColor.Cerulean)
        )
        // Keyed on state.text. It measures the current text against the recorded field width once
        // the field has been positioned.
        LaunchedEffect(state.text) {
            if (isInputPositioned) {
                textMeasurer.measure(
                    text = state.text,
                    constraints = Constraints(maxWidth = inputWidth)
                )
            }
        }
        // The counter and send button appear while sending is enabled or while the field has
        // focus. So a focused field with the send button disabled still shows both, with the
        // button tinted as disabled.
        if (state.isSendButtonEnabled || isFocused) {
            Text(
                text = "${state.messageLength}/${state.messageLengthLimit}",
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 10.sp,
                modifier = Modifier.constrainAs(
                    ref = counter
                ) {
                    end.linkTo(send.start)
                    top.linkTo(input.top)
                    bottom.linkTo(input.bottom)
                }
            )
            Icon(
                painter = painterResource(
                    id = if (state.editComment != null) {
                        ru.renritec.main.feature.comments.R.drawable.ic_check
                    } else {
                        ru.renritec.main.feature.comments.R.drawable.ic_send
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        enabled = state.isSendButtonEnabled,
                    ) {
                        // The click is registered only when state.isSendButtonEnabled is true, so
                        // a disabled button ignores taps.
                        onSendClick()
                    }
                    .constrainAs(
                        ref = send
                    ) {
                        end.linkTo(parent.end)
                        // The button is centred on the counter's vertical extent, and the counter
                        // is centred on the input's vertical extent. Both therefore follow the
                        // field as it grows up to three lines.
                        top.linkTo(counter.top)
                        bottom.linkTo(counter.bottom)
                    },
                tint = if (state.isSendButtonEnabled) {
                    MaterialTheme.colors.onSurface
                } else {
                    MaterialTheme.extendedColors.tintOnSurface
                }
            )
        }
    }

}


/**
 * Shows the comment being replied to: a reply icon, the author's name and reply time, one line of
 * the comment's text, and a close icon that calls onClosePreview.
 */
@Composable
private fun CommentView(
    state: InputState,
    onClosePreview: () -> Unit
) {
    val targetComment = state.targetComment ?: return // Показываем только если есть target
    
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.extendedColors.neutral1to900)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = ru.renritec.main.feature.comments.R.drawable.ic_reply),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground
        )
        // weight(1f) gives the text column all the width left between the two icons, so the close
        // icon stays at the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f, false) lets a long name shrink and end with an ellipsis, so the reply
                // time after it stays visible. A short name keeps its natural width instead of
                // filling the row.
                Text(
                    text = targetComment.user.name,
                    color = MaterialTheme.extendedColors.titleTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f, false)
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = targetComment.replyTime,
                    color = MaterialTheme.extendedColors.subtitleTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically)
                )
            }
            // The comment's body is cut to a single line with an ellipsis, however long it is.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = targetComment.text,
                color = MaterialTheme.extendedColors.titleTextColor,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                fontSize = 14.sp,
                maxLines = 1
            )
        }
        // The whole close icon is the tap target. It only reports the tap, and it is up to the
        // caller to clear the target comment.
        Icon(
            painter = painterResource(id = ru.renritec.main.feature.comments.R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground,
            modifier = Modifier
                .clickable(
                    onClick = {
                        onClosePreview()
                    }
                ))
    }
}

/**
 * Preview of the full composer with preset text and a reply target. In the default inline mode,
 * the reply preview appears only if this target is a CommentItem.ParentComment.
 */
@Preview
@Composable
private fun CommentInput_Preview() {
    CommentInput(
        state = InputState(
            text = "\u041b\u044e\u0431\u043b\u044e \u0438\u043c\u043f\u043e\u0440\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0434\u0436\u0430\u043d\u0433\u043e",
            targetComment = CommentItem.ParentReplyComment(
                "aslkdjlkajsdlkj",
                "aslkdjlkasjdasd",
                "asdasdasd",
                10,
                10L,
                10L,
                CommentItem.User(id = 0L, name = "Ivan", avatarUrl = null),
                "askl;dasd",
                CommentItem.ReactionState.NONE,
            )
        ),
        onMessageInput = {},
        onSendClick = {},
        onDeleteMention = {}
    )
}

/**
 * Previews the reply preview on its own with a long user name and long text, to show the ellipsis
 * behaviour of both lines.
 */
@Preview
@Composable
fun CommentView_Preview() {
    CommentView(
        state = InputState(
            targetComment = CommentItem.ParentReplyComment(
                "aslkdjlkajsdlkj",
                "aslkdjlkasjdasd",
                "test",
                10,
                10L,
                10L,
                CommentItem.User(1212L, "test test test test test test test test test test test test ", null),
                "test test test test test test test test test test test test test test test test test test",
                CommentItem.ReactionState.NONE,
            )
        ),
        onClosePreview = {}
    )
}
