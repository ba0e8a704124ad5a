/*
 * Renders a focus-driven advertising banner: a cropped background image, a title and subtitle, a
 * row of action buttons, an optional close button, and a legal line with an optional age mark.
 * AdBanner is the entry point. It reports the show once, prepares the three texts, and owns one
 * FocusRequester. That requester is passed through TitlesAndButtons to BannerButtons, so the
 * banner box can pass its own focus on to the first button. Up-key handling sits on the outer box,
 * while the private Titles, Legal, BannerButtons and CloseIcon pieces only lay out and style
 * content. The two previews render it with no buttons, at different canvas sizes and option sets.
 */
package ru.renritec.app.ui.view.adbanner

import android.graphics.Rect
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import keys.blockFocusRight
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.uikit.theme.RenritecColor.Grey as BannerBackground
import ru.renritec.uikit.theme.RenritecColor.MainBlack as ContentInverse
import ru.renritec.uikit.theme.RenritecColor.White as ContentPrimary
import ru.renritec.uikit.theme.RenritecColor.WhiteTranparent70p as ContentSecondary
import ru.renritec.uikit.theme.RenritecColor.Grey80 as SurfaceSecondary
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.uikit.utils.NoRippleInteractionSource
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.view.spacer.VerticalSpacer
import ru.renritec.uikit.tv.theme.FontFamily.interFontFamily as AppFontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.common.designsystem.core.theme.AppTheme

/**
 * Callbacks are hoisted to the caller. onButtonClick receives the Action of the pressed button.
 * onCloseClick can only fire when showCloseIcon is true, since the close button is otherwise not
 * composed. onMoveUpClick, when non-null, takes over the Up key for the whole banner.
 */
@Composable
fun AdBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    legalText: String,
    minAge: Int?,
    imageLink: String,
    buttonList: ImmutableList<Action>,
    showCloseIcon: Boolean,
    scrollOnFocus: Boolean = false,
    onBannerShow: () -> Unit = {},
    onButtonClick: (button: Action) -> Unit,
    onCloseClick: () -> Unit = {},
    onMoveUpClick: (() -> Unit)? = null
) {
    // Keyed on Unit, so onBannerShow runs once each time the banner enters composition, not on
    // every recomposition, and not again when a new lambda is passed.
    LaunchedEffect(Unit) {
        onBannerShow()
    }
    // The key handler reads onMoveUpClick through this state, so it always calls the latest
    // callback the caller supplied.
    val onMoveUpClickState by rememberUpdatedState(newValue = onMoveUpClick)
    // The hosting Android view, used below to ask its parents to scroll it on screen.
    val view = LocalView.current
    // Each text gets its own limit: 40 for the title, 100 for the subtitle and 120 for the legal
    // line. The remembered AnnotatedString results, not the raw strings, reach the Text
    // composables.
    val boldTitle = rememberTruncatedText(title, 40)
    val boldSubTitle = rememberTruncatedText(subtitle, 100)
    val boldLegalText = rememberTruncatedText(legalText, 120)
    // Remembered so the same requester survives recomposition; BannerButtons attaches it only to
    // the button at index 0.
    val firstButtonFocusRequester = remember { FocusRequester() }

    // Modifier order matters here. onFocusChanged sits before focusable(), so it observes the
    // box's own focus target, and isFocused is true only when the box itself holds focus, not one
    // of its buttons. clip comes before background and content, so the image corners are rounded
    // too.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 170.dp)
            .widthIn(min = 750.dp, max = 900.dp)
            // The banner itself only passes focus on to its first button
            .onFocusChanged { focusState ->
                if (focusState.isFocused && scrollOnFocus) {
                    // Posted so the request runs after the current focus change. The rectangle
                    // spans the whole host view (0, 0, width, height), not just the banner, and
                    // false allows a smooth rather than immediate scroll.
                    view.post {
                        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), false)
                    }
                    // Focus is handed to the first button in both branches; scrollOnFocus only
                    // adds the scroll request.
                    firstButtonFocusRequester.requestFocus()
                } else if (focusState.isFocused) {
                    // Without this hand-off focus would stay on the box itself, which has no
                    // visible focus state.
                    firstButtonFocusRequester.requestFocus()
                }
            }
            .onKeyEvent { keyEvent ->
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // onKeyEvent on the outer box also receives key events while any button inside
                    // is focused. So Up from any button reaches here, but only on KeyDown and only
                    // when a callback is set. Then the event is consumed and normal upward focus
                    // movement does not happen.
                    when (keyEvent.key) {
                        Key.DirectionUp -> {
                            onMoveUpClickState?.let {
                                it.invoke()
                                return@onKeyEvent true
                            }
                        }

                        else -> {}
                    }
                }
                // Every other key, and Up without a callback, returns false, leaving D-pad
                // movement and clicks to the buttons and the focus system.
                false
            }
            .focusable()
            .clip(RoundedCornerShape(12.dp))
            .background(color = BannerBackground, shape = RectangleShape)
    ) {
        // Drawn first, so the Column is layered on top of it; Crop fills the whole box, cutting
        // off whatever does not fit its aspect ratio.
        AsyncImage(
            model = imageLink,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 10.dp),
        ) {
            TitlesAndButtons(
                title = boldTitle,
                subtitle = boldSubTitle,
                buttonList = buttonList,
                showCloseIcon = showCloseIcon,
                firstButtonFocusRequester = firstButtonFocusRequester,
                onButtonClick = onButtonClick,
                onCloseClick = onCloseClick,
            )
            VerticalSpacer(12.dp)
            Legal(text = boldLegalText, minAge = minAge)
            VerticalSpacer(10.dp)
        }
    }
}


/**
 * The left column has a fixed 540 by 120 dp size, so long texts cannot push the buttons down.
 * SpaceBetween pins the close icon to the far right, top-aligned with the title.
 */
@Composable
private fun TitlesAndButtons(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    showCloseIcon: Boolean,
    firstButtonFocusRequester: FocusRequester,
    buttonList: ImmutableList<Action>,
    onButtonClick: (button: Action) -> Unit,
    onCloseClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.size(width = 540.dp, height = 120.dp)
        ) {
            Titles(
                modifier = Modifier, title = title, subtitle = subtitle
            )
            // Takes whatever height the titles leave in the 120 dp column, so the buttons sit at
            // its bottom whether the subtitle uses one line or two.
            Spacer(modifier = Modifier.weight(1f))
            // showCloseIcon is passed down so the buttons know whether they end the row of focus
            // targets.
            BannerButtons(
                buttonList = buttonList,
                firstButtonFocusRequester = firstButtonFocusRequester,
                showCloseIcon = showCloseIcon,
                onButtonClick = onButtonClick,
            )
        }
        // When shown, the close icon is the rightmost focus target and carries blockFocusRight
        // itself.
        if (showCloseIcon) {
            CloseIcon(
                onClick = onCloseClick,
            )
        }
    }
}


@Composable
private fun Titles(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString,
) {
    Column(modifier = modifier) {
        // The title is cut to one line and the subtitle to two, each ending in an ellipsis when it
        // overflows.
        Text(
            text = title,
            color = ContentPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            letterSpacing = 0.02.sp,
            textAlign = TextAlign.Start,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        VerticalSpacer(4.dp)
        Text(
            text = subtitle,
            color = ContentPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            letterSpacing = 0.02.sp,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun Legal(
    text: AnnotatedString,
    minAge: Int?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The legal text and the age mark sit at opposite ends of the row, bottom-aligned.
        Text(
            text = text,
            color = ContentSecondary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // A null minAge composes no label; 18 renders as "18+".
        minAge?.let {
            Text(
                text = "$it+",
                color = ContentSecondary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
                lineHeight = 12.sp,
            )
        }
    }
}

@Composable
private fun BannerButtons(
    buttonList: ImmutableList<Action>,
    firstButtonFocusRequester: FocusRequester,
    showCloseIcon: Boolean,
    onButtonClick: (button: Action) -> Unit,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // For three buttons with showCloseIcon false, index 0 gets the requester and index 2 is
        // rightmost. With a single button and no close icon, that one button gets both modifiers.
        buttonList.forEachIndexed { index, action ->
            // Without a close icon the last button is the rightmost focus target
            val isRightmost = index == buttonList.lastIndex && !showCloseIcon
            ComposeTvButton(
                modifier = Modifier
                    .height(44.dp)
                    .conditional(index == 0) { focusRequester(firstButtonFocusRequester) }
                    .conditional(isRightmost) { blockFocusRight() },
                text = action.title ?: "",
                enabledBackgroundColor = SurfaceSecondary,
                enabled = true,
                hasBackground = false,
                textSize = 16.sp,
                focusScale = 1.05f,
                onClick = { onButtonClick(action) },
            )
        }
    }
}

@Composable
private fun CloseIcon(
    onClick: () -> Unit
) {
    // Focus is tracked locally so scale and colours can react to it. The scale animates between
    // 1.0 and 1.1, and the colours swap so the focused icon is dark on light.
    val interactionSource = remember { NoRippleInteractionSource() }
    var isFocused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(targetValue = if (isFocused) 1.1f else 1.0f)
    val containerColor = if (isFocused) ContentPrimary else SurfaceSecondary
    val contentColor = if (isFocused) ContentInverse else ContentPrimary
    Button(
        onClick = onClick,
        modifier = Modifier
            .size(32.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .blockFocusRight()
            .onFocusChanged { isFocused = it.isFocused },
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(0.dp),
        interactionSource = interactionSource,
    ) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

/**
 * Preview with the close icon and an age mark, but no buttons.
 */
@Preview
@Composable
private fun Preview() {
    AppTheme {
        AdBanner(
            title = "Title",
            subtitle = "Subtitle",
            legalText = "Legal text",
            minAge = 18,
            imageLink = "",
            buttonList = persistentListOf(),
            showCloseIcon = true,
            onButtonClick = {},
        )
    }
}

/**
 * The 700 dp canvas is narrower than the banner's 750 dp minimum width. The close icon and age
 * mark are off here.
 */
@Preview(
    showBackground = true,
    widthDp = 700,
    heightDp = 400,
)
@Composable
private fun MinSizePreview() {
    AppTheme {
        AdBanner(
            title = "Title",
            subtitle = "Subtitle",
            legalText = "Legal text",
            minAge = null,
            imageLink = "",
            buttonList = persistentListOf(),
            showCloseIcon = false,
            onButtonClick = {},
        )
    }
}
