/*
 * Renders the bottom input bar of a broadcast chat, choosing between an editable row and a
 * blocked-state stub from the input widget state. ChatInput routes the ready and timeout-blocked
 * states to ChatInputReady. When input happens elsewhere, it also stacks a transparent tap overlay
 * sized to the measured row height. Server and broadcast-end blocks go to ChatInputStub.
 * ChatInputReady keeps a local TextFieldValue that follows inputState.text, reports edits upward
 * through onMessageInput, and places avatar, field, timeout notice, length counter and send icon
 * with ConstraintLayout constraints. The previews wrap sample states in ThemedPreview.
 */
package ru.renritec.main.feature.livechat.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import ru.renritec.main.feature.livechat.R
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState.ChatInputWidgetState
import ru.renritec.uikit.theme.cursorColor
import ru.renritec.uikit.theme.extendedColors

/**
 * Stateless entry point: every value shown comes from inputState, and every user action leaves
 * through the callbacks, so the caller must feed updated state back for typed text to appear.
 */
@Composable
fun ChatInput(
    inputState: BroadcastChatState.InputState,
    isExternalInput: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onMessageInput: (String) -> Unit,
    onSendClick: () -> Unit,
    showExternalInput: (() -> Unit)? = null,
    onFocusChange: ((FocusState) -> Unit)? = null,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    // Any widget state other than the four listed falls into the else branch and renders nothing
    // at all.
    when (inputState.inputWidgetState) {
        ChatInputWidgetState.READY_FOR_INPUT,
        ChatInputWidgetState.BLOCKED_BY_TIMEOUT -> {
            // The height starts at 0.dp, so the overlay below is empty until the first layout pass
            // reports the real row height. Writing this state then recomposes the Box with the
            // measured value.
            var inputHeight by remember {
                mutableStateOf(0.dp)
            }
            // Density is read during composition because the layout callback gets pixel sizes
            // while the overlay height is set in dp.
            val density = LocalDensity.current
            Box(
                modifier = modifier
            ) {
                ChatInputReady(
                    inputState = inputState,
                    isExternalInput = isExternalInput,
                    focusRequester = focusRequester,
                    onMessageInput = onMessageInput,
                    onSendClick = onSendClick,
                    onFocusChange = onFocusChange,
                    modifier = Modifier.onGloballyPositioned {
                        // Converts the measured pixel height to dp, for example 168 px at density
                        // 3.0 gives 56.dp, so the overlay matches the row even when the text field
                        // grows to several lines.
                        inputHeight = with(density) {
                            it.size.height.toDp()
                        }
                    }
                )
                // Declared after ChatInputReady in the same Box, the overlay is drawn on top and
                // receives taps first, while the text field itself is disabled in this mode.
                if (isExternalInput) {
                    // Overlay that catches taps on the input, leaving the send button area free
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(inputHeight)
                            .padding(end = 48.dp)
                            .background(Color.Transparent)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The overlay also exists in the timeout state, but there taps are
                                // swallowed without opening the external input.
                                if (inputState.inputWidgetState == ChatInputWidgetState.READY_FOR_INPUT) {
                                    showExternalInput?.invoke()
                                }
                            }
                    )
                }
            }
        }
        // Both blocking reasons share one stub composable, which picks its message from the state
        // it receives.
        ChatInputWidgetState.BLOCKED_BY_SERVER,
        ChatInputWidgetState.BLOCKED_BY_BROADCAST_END -> {
            ChatInputStub(
                inputWidgetState = inputState.inputWidgetState
            )
        }
        else -> Unit
    }
}

/**
 * Draws the editable row. Text and send-enable state come from inputState, while focus and caret
 * position are kept locally.
 */
@Composable
fun ChatInputReady(
    inputState: BroadcastChatState.InputState,
    isExternalInput: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onMessageInput: (String) -> Unit,
    onSendClick: () -> Unit,
    onFocusChange: ((FocusState) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Without a key, remember uses inputState.text only on the first composition. Later text
    // changes reach this value through the copy below, not through re-initialisation.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = inputState.text,
                selection = TextRange(inputState.text.length)
            )
        )
    }

    // Focus drives three things: whether the hint shows, how the field is constrained vertically,
    // and whether the counter and send icon appear.
    var isFocused by remember { mutableStateOf(false) }
    // One-shot flag so the caret is forced to the end only once per composition lifetime.
    var shouldMoveSelectionToEnd by remember { mutableStateOf(true) }

    // Runs on every recomposition, replacing the text with inputState.text while keeping the
    // current selection and composition. The displayed text therefore always follows the caller's
    // state.
    textFieldValue = textFieldValue.copy(text = inputState.text)
    // Restarts whenever the state text changes, and acts only on the first non-empty value. For
    // example, a restored draft "Coucou!" gets its caret at index 7, after which later edits keep
    // wherever the user placed it.
    LaunchedEffect(inputState.text) {
        if (inputState.text.isNotEmpty() && shouldMoveSelectionToEnd) {
            shouldMoveSelectionToEnd = false
            val cursorPosition = textFieldValue.text.length
            textFieldValue = textFieldValue.copy(
                selection = TextRange(cursorPosition)
            )
        }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(extendedColors().inputBackground)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // All five references are created up front. The timeout, counter and send references are
        // attached only when their branch below is composed.
        val (avatar, input, timeout, messageLimiter, send) = createRefs()
        // When the URL is null or empty, the bundled round avatar is drawn directly. When it is
        // present, the same drawable serves as the loading placeholder and as the fallback on load
        // failure.
        if (inputState.avatarUrl != null && inputState.avatarUrl?.isNotEmpty() == true) {
            AsyncImage(
                model = inputState.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .constrainAs(avatar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                placeholder = painterResource(id = R.drawable.ic_roundAvatar),
                error = painterResource(id = R.drawable.ic_roundAvatar),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_roundAvatar),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .constrainAs(avatar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }
        // Each edit is clipped locally to maxMessageLength: the last kept index is min(max,
        // length) - 1, so with max 200 and 205 typed characters indices 0..199 remain, and empty
        // input gives the range 0..-1, which yields an empty string. onMessageInput receives
        // newInput.text as typed. The field is disabled when input is external and grows up to 7
        // lines.
        BasicTextField(
            value = textFieldValue,
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused
                    onFocusChange?.invoke(focusState)
                }
                .padding(start = 12.dp)
                .constrainAs(input) {
                    top.linkTo(parent.top)
                    // Linking the bottom only while the field is empty and unfocused centres the
                    // single-line hint vertically. Otherwise the field is pinned to the top and
                    // grows downward.
                    if (!isFocused && inputState.text.isEmpty()) {
                        bottom.linkTo(parent.bottom)
                    }
                    start.linkTo(avatar.end)
                    // With text present, the field ends at the counter's end, since the counter
                    // sits below it. When empty, it stops 8.dp before the timeout notice.
                    if (inputState.text.isNotEmpty()) {
                        end.linkTo(messageLimiter.end, margin = 8.dp)
                    } else {
                        end.linkTo(timeout.start, margin = 8.dp)
                    }
                    // The width fills the span between the avatar and the chosen end anchor, so
                    // long text wraps instead of overflowing.
                    width = Dimension.fillToConstraints
                },
            onValueChange = { newInput ->
                val cursorPosition = minOf(inputState.maxMessageLength, newInput.text.length) - 1
                textFieldValue = newInput.copy(text = newInput.text.substring(0..cursorPosition))
                onMessageInput(newInput.text)
            },
            enabled = !isExternalInput,
            textStyle = TextStyle(color = MaterialTheme.colors.onBackground),
            maxLines = 7,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                if (inputState.text.isEmpty() && !isFocused) {
                    // The hint is drawn beneath innerTextField and only while the state text is
                    // empty and the field is unfocused, so it disappears as soon as the user taps
                    // in.
                    Text(
                        text = stringResource(id = R.string.live_chat_input_hint),
                        color = extendedColors().textSecondary,
                        fontSize = 14.sp
                    )
                }
                innerTextField()
            }
        )
        // A positive timeout takes priority over the counter and send icon, so neither can be used
        // while the limit notice is shown.
        if (inputState.timeout != null && inputState.timeout!! > 0) {
            // The remaining timeout value is passed as the format argument of the limit-reached
            // string.
            Text(
                text = stringResource(
                    id = R.string.live_chat_input_messages_limit_reached,
                    inputState.timeout!!
                ),
                modifier = Modifier
                    .constrainAs(timeout) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                color = extendedColors().textSecondary,
                fontSize = 14.sp
            )
        } else if (inputState.isSendEnabled || isFocused) {
            // Shows usage as "messageLength/maxMessageLength", e.g. "12/200". It appears while
            // sending is enabled or the field is focused, even if the field is still empty.
            Text(
                text = "${inputState.messageLength}/${inputState.maxMessageLength}",
                modifier = Modifier.constrainAs(messageLimiter) {
                    // Placed 2.dp under the text field, so it moves down as the field grows.
                    top.linkTo(input.bottom, margin = 2.dp)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(send.start, margin = 12.dp)
                },
                color = extendedColors().textSecondary,
                fontSize = 10.sp
            )
            // The icon is visible while focused even when sending is disabled. In that case its
            // click is turned off and it is tinted inactive instead of hidden.
            Icon(painter = painterResource(id = R.drawable.ic_send),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        enabled = inputState.isSendEnabled,
                        onClick = onSendClick
                    )
                    .constrainAs(send) {
                        // Bottom-aligned with the counter, so the icon stays level with it rather
                        // than with the first text line.
                        bottom.linkTo(messageLimiter.bottom)
                        end.linkTo(parent.end)
                    },
                tint = if (inputState.isSendEnabled) {
                    MaterialTheme.colors.onSurface
                } else {
                    extendedColors().iconInactive
                },
                contentDescription = null
            )
        }
    }
}

/**
 * Non-interactive replacement for the input row: a divider over a comment icon and an explanatory
 * message.
 */
@Composable
fun ChatInputStub(
    inputWidgetState: ChatInputWidgetState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendedColors().inputBackground)
    ) {
        // The divider spans the full width above the padded row.
        Divider(
            color = extendedColors().divider
        )
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp
                )
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_comment),
                contentDescription = null,
                tint = extendedColors().textSecondary
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            // Only BLOCKED_BY_BROADCAST_END gets the end-of-broadcast message. Every other state
            // passed here, including BLOCKED_BY_TIMEOUT, shows the general blocked text.
            Text(
                text = if (
                    inputWidgetState == ChatInputWidgetState.BLOCKED_BY_BROADCAST_END
                ) {
                    stringResource(id = R.string.live_chat_input_blocked_end_stub)
                } else {
                    stringResource(id = R.string.live_chat_input_blocked_stub)
                },
                color = extendedColors().textSecondary,
                fontSize = 14.sp,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFF26243F,
    name = "ChatInput Preview Dark"
)
/**
 * The default InputState is rendered, so the result depends on that state's default widget state
 * and empty text.
 */
private fun ChatInput_Preview_Dark() {
    ThemedPreview {
        ChatInput(
            inputState = BroadcastChatState.InputState(),
            onMessageInput = {},
            onSendClick = {}
        )
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    name = "ChatInput Preview Light"
)
private fun ChatInput_Preview_Light() {
    ThemedPreview {
        ChatInput(
            inputState = BroadcastChatState.InputState(),
            onMessageInput = {},
            onSendClick = {}
        )
    }
}

@Composable
@Preview(
    backgroundColor = 0xFF26243F,
    showBackground = true,
    name = "ChatInputStub Preview Blocked"
)
/**
 * Passes BLOCKED_BY_TIMEOUT directly to the stub, which therefore shows the general blocked
 * message.
 */
private fun ChatInput_Preview_Stub_Blocked() {
    ThemedPreview {
        ChatInputStub(
            inputWidgetState = ChatInputWidgetState.BLOCKED_BY_TIMEOUT
        )
    }
}

@Composable
@Preview(
    backgroundColor = 0xFF26243F,
    showBackground = true,
    name = "ChatInputStub Preview Blocked Broadcast End"
)
private fun ChatInput_Preview_Stub_Blocked_End() {
    ThemedPreview {
        ChatInputStub(
            inputWidgetState = ChatInputWidgetState.BLOCKED_BY_BROADCAST_END
        )
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFF26243F,
    name = "ChatInput Preview Text filled"
)
/**
 * Non-empty text places the counter and send icon below the field.
 */
private fun ChatInput_Preview_Text() {
    ThemedPreview {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(extendedColors().inputBackground)
        ) {
            ChatInput(
                inputState = BroadcastChatState.InputState(text = "Coucou!"),
                onMessageInput = {},
                onSendClick = {}
            )
        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFF26243F,
    name = "ChatInput Preview Timeout"
)
/**
 * A timeout of 49 is greater than zero, so the limit notice replaces the counter and send icon
 * even though text is present.
 */
private fun ChatInput_Preview_Timeout() {
    ThemedPreview {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(extendedColors().inputBackground)
        ) {
            ChatInput(
                inputState = BroadcastChatState.InputState(
                    text = "Coucou!",
                    timeout = 49
                ),
                onMessageInput = {},
                onSendClick = {}
            )
        }
    }
}
