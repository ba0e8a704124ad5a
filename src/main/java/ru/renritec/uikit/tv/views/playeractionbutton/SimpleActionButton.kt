/*
 * Draws a circular, focusable TV action button whose inner content is text, an icon with optional
 * text, or an image loaded from a URL. SimpleActionButton tracks focus through one shared
 * interaction source, picks a content composable from the button type and passes both to
 * SimpleActionButtonInternal. That function draws the focus ring and background and the title
 * label, then calls the content. Each content composable takes the current focus flag so its
 * colours can follow focus.
 */
package ru.renritec.uikit.tv.views.playeractionbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.tv.material3.Text

import coil3.compose.AsyncImage

import ru.renritec.uikit.tv.views.playeractionbutton.modifiers.layoutLabel
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * Public entry point. The style parameter supplies sizes, colours and label settings, and
 * buttonType decides which content composable runs.
 */
@Composable
fun SimpleActionButton(
    modifier: Modifier = Modifier,
    title: String,
    buttonType: ButtonType,
    enabled: Boolean = true,
    style: SimpleActionButtonStyle = SimpleActionButtonStyleDefault,
    onClick: () -> Unit,
) {
    // The same source goes to focusable and to collectIsFocusedAsState, so isFocused follows the
    // outer Box's focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The content lambda is rebuilt only when buttonType changes. It reads isFocused through the
    // delegate each time it runs, so focus changes still reach the content without a new lambda.
    val content: @Composable () -> Unit = remember(buttonType) {
        derivedStateOf<@Composable () -> Unit> {
            {
                when (buttonType) {
                    is ButtonType.Text -> TextContent(
                        buttonType,
                        isFocused,
                        buttonType.style,
                        style.buttonSize
                    )

                    is ButtonType.IconWithText -> IconWithTextContent(
                        buttonType,
                        isFocused,
                        buttonType.style,
                        style.buttonSize
                    )

                    is ButtonType.Image -> ImageContent(buttonType, style.buttonSize)
                }
            }
        }
    }.value


    SimpleActionButtonInternal(
        modifier, title, enabled, onClick, isFocused, style, interactionSource,
        style.labelPosition, content
    )
}

@Composable
private fun SimpleActionButtonInternal(
    modifier: Modifier,
    title: String,
    enabled: Boolean,
    onClick: () -> Unit,
    isFocused: Boolean,
    style: SimpleActionButtonStyle,
    interactionSource: MutableInteractionSource,
    labelTextPosition: LabelTextPosition,
    content: @Composable () -> Unit,
) {
    // The outer Box takes focus and handles the key presses. Its contentAlignment centres the
    // circular button, and the label is placed separately by layoutLabel.
    Box(
        modifier = modifier
            .focusable(interactionSource = interactionSource)
            .onKeyEvent {
                // Only KeyDown triggers onClick, so one press of centre, space or enter fires
                // once, not again on KeyUp.
                if (it.type == KeyEventType.KeyDown) {
                    when (it.key) {
                        Key.DirectionCenter, Key.Spacebar, Key.Enter -> onClick()
                    }
                }
                // Returning false leaves the key event unconsumed, so it keeps propagating after
                // onClick runs.
                false
            },
        contentAlignment = Alignment.Center
    ) {
        // The title label is composed only while the button has focus.
        if (isFocused) {
            Text(
                text = title,
                modifier = Modifier.layoutLabel(labelTextPosition, style),
                style = style.labelTextStyle
            )
        }
        // Two paddings around a circular background form the ring. The outer padding and the ring
        // thickness swap widths on focus, so the total inset is always default plus focused. For
        // example, with default 1dp and focused 3dp, a focused button has a 1dp gap and a 3dp
        // ring, and an unfocused one has a 3dp gap and a 1dp ring. Both add up to 4dp, so the
        // button never changes size.
        Box(
            modifier = Modifier.focusProperties { canFocus = enabled }
                .padding(
                    if (isFocused) {
                        style.borderWidthDefault
                    } else {
                        style.borderWidthFocused
                    }
                )
                .background(
                    color = if (isFocused) style.borderColorFocused else style.borderColorDefault,
                    shape = CircleShape
                )
                .padding(
                    if (isFocused) {
                        style.borderWidthFocused
                    } else {
                        style.borderWidthDefault
                    }
                )
                .background(
                    color = if (isFocused) {
                        style.buttonBackgroundColorFocused
                    } else {
                        style.buttonBackgroundColorDefault
                    },
                    shape = CircleShape
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
private fun IconWithTextContent(
    text: ButtonType.IconWithText,
    isFocused: Boolean,
    style: IconWithTextActionButtonStyle,
    buttonSize: Dp
) {
    // The height is fixed at buttonSize, and the width is at least buttonSize but grows with the
    // text. An icon alone therefore sits in a circle, while icon plus text makes a wider pill.
    Row(
        modifier = Modifier.sizeIn(
            minWidth = buttonSize,
            minHeight = buttonSize,
            maxHeight = buttonSize
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Null or empty text drops the label and both side paddings, leaving only the centred
        // icon.
        val isTextVisible = !text.text.isNullOrEmpty()
        if (isTextVisible) {
            HorizontalSpacer(style.horizontalPadding)
        }
        Image(
            imageVector = ImageVector.vectorResource(text.iconResId),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(style.iconSize),
            colorFilter = if (text.withTint) {
                ColorFilter.tint(color = style.getContentColor(isFocused))
            } else {
                null
            },
        )
        if (isTextVisible) {
            HorizontalSpacer(style.iconPadding)
            Text(
                text = text.text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = style.getContentColor(isFocused),
                style = style.textStyle
            )
            HorizontalSpacer(style.horizontalPadding)
        }
    }
}

@Composable
private fun TextContent(
    text: ButtonType.Text,
    isFocused: Boolean,
    style: TextActionButtonStyle,
    buttonSize: Dp
) {
    // Same sizing as the icon row: the height is fixed, and the width is at least buttonSize and
    // grows with the text between the two horizontal paddings.
    Row(
        modifier = Modifier.sizeIn(
            minWidth = buttonSize,
            minHeight = buttonSize,
            maxHeight = buttonSize
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        HorizontalSpacer(style.horizontalPadding)
        Text(
            text = text.text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = style.getContentColor(isFocused),
            style = style.textStyle
        )
        HorizontalSpacer(style.horizontalPadding)
    }
}

@Composable
private fun ImageContent(
    image: ButtonType.Image,
    buttonSize: Dp
) {
    // The image is a buttonSize square clipped to a circle and scaled to fill its height. The
    // placeholder and error painters are used only when their resource ids are non-null.
    AsyncImage(
        modifier = Modifier
            .size(buttonSize)
            .clip(CircleShape),
        model = image.url,
        placeholder = image.placeholderIconResId?.let { painterResource(it) },
        error = image.errorIconResId?.let { painterResource(it) },
        contentDescription = null,
        contentScale = ContentScale.FillHeight
    )
}
