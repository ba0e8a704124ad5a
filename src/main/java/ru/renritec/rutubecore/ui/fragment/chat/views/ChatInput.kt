/*
 * Renders a broadcast chat's message input in Compose, picking an editable row or a locked stub
 * from inputState.inputWidgetState. ChatInput sends READY_FOR_INPUT and BLOCKED_BY_TIMEOUT to
 * ChatInputReady, sends the two server or broadcast-end blocks to ChatInputStub, and draws nothing
 * for any other value. ChatInputReady keeps its own TextFieldValue, reports each edit through
 * onMessageInput, and copies incoming messageText back into the field with a LaunchedEffect. When
 * isExternalInput is true, a transparent box sized from the measured row height sits over the
 * field and calls showExternalInput on tap. The previews pass fixed InputState values through
 * ChatInput to show each visual state.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.foundation.Image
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.rutubecore.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * A caller that wants to request focus must pass its own FocusRequester, because the default is a
 * new instance created at each call and nothing outside can reach it.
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
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // BLOCKED_BY_TIMEOUT still shows the editable row, and the timer inside it signals the wait.
    // The empty else branch leaves any other state with no input at all.
    when (inputState.inputWidgetState) {
        BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_TIMEOUT,
        BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT -> {
            // Starts at 0.dp, so the overlay has zero height until the first layout pass reports
            // the row's size. Writing the measured value then recomposes the overlay at full
            // height.
            val messageHeight = remember {
                mutableStateOf(0.dp)
            }
            val density = LocalDensity.current
            Box(modifier = modifier) {
                ChatInputReady(
                    inputState = inputState,
                    isExternalInput = isExternalInput,
                    focusRequester = focusRequester,
                    onMessageInput = onMessageInput,
                    onSendClick = onSendClick,
                    onFocusChange = onFocusChange,
                    modifier =  Modifier.onGloballyPositioned {
                        // Converts the measured pixel height to dp with the current density. For
                        // example, 168 px at density 3.0 gives 56.dp.
                        messageHeight.value = with(density) { it.size.height.toDp() }
                    }
                )
                // Transparent overlay that opens the external input instead of the inline field
                if(isExternalInput) {
                    // Kept across recompositions and paired with indication = null, so taps on the
                    // overlay show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Drawn after ChatInputReady, so it lies on top of the field. The end padding
                    // comes before clickable, so the last 48 dp of the row are not covered and
                    // taps there still reach the send icon underneath.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(messageHeight.value)
                            .padding(end = 48.dp)
                            .background(Color.Transparent)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // During BLOCKED_BY_TIMEOUT the overlay still takes the tap but
                                // does nothing. Only READY_FOR_INPUT opens the external input, and
                                // a null callback is skipped.
                                if (inputState.inputWidgetState == BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT) showExternalInput?.invoke()
                            })
                }
            }
        }

        BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_SERVER,
        BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_BROADCAST_END -> {
            // Both blocked states share one stub, which picks its text from the state passed in.
            ChatInputStub(inputWidgetState = inputState.inputWidgetState)
        }

        else -> {}
    }
}

/**
 * Lays out an avatar, a multiline field and either a cooldown timer or a counter with a send icon,
 * all in one ConstraintLayout. Which trailing widgets appear depends on messageSendTimeoutSec,
 * isSendEnabled and local focus.
 */
@Composable
fun ChatInputReady(
    inputState: BroadcastChatState.InputState,
    isExternalInput: Boolean = false,
    focusRequester: FocusRequester = FocusRequester(),
    onMessageInput: (String) -> Unit,
    onSendClick: () -> Unit,
    onFocusChange: ((FocusState) -> Unit)? = null,
    modifier: Modifier = Modifier) {

    // remember has no key, so the field is seeded only once from messageText with the cursor at
    // its end. Later changes to messageText reach the field only through the LaunchedEffect below.
    val input =
        remember {
            mutableStateOf(
                TextFieldValue(
                    text = inputState.messageText,
                    selection = TextRange(inputState.messageText.length)
                )
            )
        }

    // Local copy of focus, read both by the field's end constraint and by the branch that decides
    // whether the counter and send icon are placed.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // One-shot flag, so the cursor is forced to the end only the first time a non-empty
    // messageText arrives.
    val shouldMoveSelectionToEnd = remember { mutableStateOf(true) }
    // Re-runs whenever messageText changes, including when it echoes the user's own edits back.
    // Only the text is replaced and the current selection is kept, so typing mid-text keeps the
    // cursor in place. For example, the first "hi" moves the selection to 2 and clears the flag,
    // and a later "hi!" leaves the selection wherever the field has it.
    LaunchedEffect(key1 = inputState.messageText) {
        input.value = input.value.copy(text = inputState.messageText)
        if (inputState.messageText.isNotEmpty() && shouldMoveSelectionToEnd.value) {
            shouldMoveSelectionToEnd.value = false
            input.value = input.value.copy(selection = TextRange(input.value.text.length))
        }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.extendedColors.whiteToPrimary)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        // Every ref is created on each composition, but timer or counter and send are placed only
        // in their own branch below. The field's end constraint uses the same conditions, so it
        // only links to a ref that is actually placed.
        val (avatar, textField, timer, counter, send) = createRefs()
        // A null or empty URL uses the local stub drawable. Otherwise Coil loads the URL, cropped
        // to a circle, and shows the same stub while loading or on error.
        if (inputState.avatarUrl.isNullOrEmpty())
            Image(

                painter = painterResource(id = R.drawable.ic_comments_profile_avatar_stub),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .constrainAs(avatar) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    },
            )
        else
            AsyncImage(
                model = inputState.avatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .constrainAs(avatar) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    },
                placeholder = painterResource(id = R.drawable.ic_comments_profile_avatar_stub),
                error = painterResource(id = R.drawable.ic_comments_profile_avatar_stub),
                contentScale = ContentScale.Crop,
            )
        // onValueChange stores the new value locally before reporting the text, so the edit shows
        // at once without waiting for messageText to come back. The field is disabled while
        // isExternalInput is true and shows at most 7 lines.
        BasicTextField(
            value = input.value,
            onValueChange = {
                input.value = it
                onMessageInput(it.text)
            },
            modifier = Modifier
                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged {
                    // Every focus change goes to the caller first, then updates isFocused, which
                    // can add or remove the counter and send icon.
                    onFocusChange?.invoke(it)
                    isFocused.value = it.isFocused
                }
                .padding(start = 12.dp)
                .constrainAs(textField) {
                    start.linkTo(avatar.end)
                    // The end anchor takes the first match of three cases. A timeout above 0 ends
                    // the field 16 dp before the timer. Otherwise, send enabled or focus ends it
                    // 16 dp before the counter. Otherwise it runs to the parent end. For example,
                    // a timeout of 10 uses the timer, while a timeout of 0 falls through to the
                    // second check.
                    val timeoutSec = inputState.messageSendTimeoutSec
                    if (timeoutSec != null && timeoutSec > 0) {
                        end.linkTo(timer.start, 16.dp)
                    } else if (inputState.isSendEnabled || isFocused.value) {
                        end.linkTo(counter.start, 16.dp)
                    } else {
                        end.linkTo(parent.end)
                    }
                    centerVerticallyTo(parent)
                    // The width stretches between the avatar and the chosen anchor, so it shrinks
                    // when the counter and send icon appear.
                    width = Dimension.fillToConstraints
                },
            enabled = !isExternalInput,
            textStyle = TextStyle(color = MaterialTheme.colors.onBackground),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
            cursorBrush = SolidColor(RenritecColor.cerulean),
            maxLines = 7,
            decorationBox = { innerTextField ->
                innerTextField()
            },

            )
        // Shows the cooldown only for a timeout above 0. A null or 0 timeout falls through to the
        // counter branch.
        if (inputState.messageSendTimeoutSec != null && inputState.messageSendTimeoutSec!! > 0) {
            Text(
                text = stringResource(
                    id = R.string.live_chat_timeout_sec,
                    inputState.messageSendTimeoutSec!!
                ),
                modifier = Modifier.constrainAs(timer) {
                    // The timer is pinned to the parent end and centered, which leaves the field
                    // room up to 16 dp before it.
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 14.sp
            )
        } else if (inputState.isSendEnabled || isFocused.value) {
            // Counts come from the state, not the local field, so the text reads "10/200" when
            // messageLength is 10 and maxMessageLength is 200, even if the field has changed
            // since.
            Text(
                text = "${inputState.messageLength}/${inputState.maxMessageLength}",
                modifier = Modifier.constrainAs(counter) {
                    // Sits 12 dp before the send icon and lines up with the field's bottom, so it
                    // stays on the last line as the field grows up to 7 lines.
                    end.linkTo(send.start, 12.dp)
                    bottom.linkTo(textField.bottom)
                },
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 10.sp
            )

            // Visible whenever the field is focused. It is clickable and fully tinted only when
            // isSendEnabled is true.
            Icon(
                painter = painterResource(id = R.drawable.ic_send),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        enabled = inputState.isSendEnabled,
                        onClick = onSendClick
                    )
                    .constrainAs(send) {
                        // The icon's bottom follows the counter's, which in turn follows the
                        // field's bottom.
                        end.linkTo(parent.end)
                        bottom.linkTo(counter.bottom)
                    },
                tint = if (inputState.isSendEnabled) MaterialTheme.colors.onSurface else MaterialTheme.extendedColors.tintOnSurface
            )
        }
    }
}

@Composable
fun ChatInputStub(inputWidgetState: BroadcastChatState.ChatInputWidgetState) {
    // A read-only row with a divider, a lock icon and a message. It takes no callbacks, so nothing
    // here can be typed or tapped.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.extendedColors.whiteToPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(color = MaterialTheme.extendedColors.tintOnBackgroundSecondary)
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chat_lock),
                contentDescription = null,
                tint = MaterialTheme.extendedColors.neutral400,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)

            )
            Spacer(modifier = Modifier.width(12.dp))
            // Only BLOCKED_BY_BROADCAST_END gets its own message. Every other state passed in,
            // which from ChatInput means BLOCKED_BY_SERVER, gets the generic block string.
            Text(
                text = if (inputWidgetState == BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_BROADCAST_END) {
                    stringResource(id = R.string.live_chat_broadcast_end)
                } else {
                    stringResource(id = R.string.live_chat_block)
                },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.extendedColors.neutral400,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Prefilled text with send enabled, so the counter reads "10/200" and the send icon is active.
 */
@Preview
@Composable
private fun ChatInput_Preview_Text() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT,
            avatarUrl = null,
            isSendEnabled = true,
            messageLength = 10,
            messageText = "Много текста вешнблнвншнюб225656 ",
            messageSendTimeoutSec = null,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}

/**
 * Empty text, send disabled and no focus, so no counter or icon is placed and the field runs to
 * the parent end.
 */
@Preview
@Composable
private fun ChatInput_Preview_Dark() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT,
            avatarUrl = null,
            isSendEnabled = false,
            messageLength = 0,
            messageText = "",
            messageSendTimeoutSec = null,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}

/**
 * isSendEnabled is true even with empty text, so "0/200" and an active send icon appear.
 */
@Preview
@Composable
private fun ChatInput_Preview_Light() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT,
            avatarUrl = null,
            isSendEnabled = true,
            messageLength = 0,
            messageText = "",
            messageSendTimeoutSec = null,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}

/**
 * A timeout of 10 replaces the counter and send icon with the timer, and the field ends before it.
 */
@Preview
@Composable
private fun ChatInput_Preview_Timeout() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.READY_FOR_INPUT,
            avatarUrl = null,
            isSendEnabled = false,
            messageLength = 0,
            messageText = "",
            messageSendTimeoutSec = 10,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}

/**
 * Goes to the stub with the generic block message, and the timeout value is ignored there.
 */
@Preview
@Composable
private fun ChatInput_Preview_Stub_Blocked() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_SERVER,
            avatarUrl = null,
            isSendEnabled = false,
            messageLength = 0,
            messageText = "",
            messageSendTimeoutSec = 10,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}

/**
 * Goes to the stub with the broadcast-end message instead of the generic block message.
 */
@Preview
@Composable
private fun ChatInput_Preview_Stub_Blocked_End() = ThemedPreview {
    ChatInput(
        inputState = BroadcastChatState.InputState(
            inputWidgetState = BroadcastChatState.ChatInputWidgetState.BLOCKED_BY_BROADCAST_END,
            avatarUrl = null,
            isSendEnabled = false,
            messageLength = 0,
            messageText = "",
            messageSendTimeoutSec = 10,
            maxMessageLength = 200,
        ),
        onMessageInput = {},
        onSendClick = {},
    )
}
