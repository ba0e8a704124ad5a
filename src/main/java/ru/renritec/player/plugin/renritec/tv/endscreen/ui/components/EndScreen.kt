/*
 * Draws a player end screen: a full-size background image from the state's URL with a dark
 * gradient over it and, while visible is true, a centered row holding a repeat button, the
 * reactions block and, when next-video info exists, a next-video card. Two focus requesters link
 * the reactions block and the card so that focus can be moved between them. Each time
 * nextVideoInfo changes, focus goes to the card if it exists and to the reactions block otherwise.
 * Click and focus callbacks are passed straight through to the child components.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import ru.renritec.player.plugin.renritec.tv.endscreen.R
import ru.renritec.player.plugin.renritec.tv.endscreen.ui.EndScreenState
import ru.renritec.player.plugin.renritec.tv.endscreen.ui.EndScreenViewModel
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.playeractionbutton.ButtonType
import ru.renritec.uikit.tv.views.playeractionbutton.IconWithTextActionButtonStyle
import ru.renritec.uikit.tv.views.playeractionbutton.LabelTextPosition
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyle
import ru.renritec.uikit.view.spacer.HorizontalSpacer

/**
 * The visible flag fades only the button row in and out; the background image and gradient stay
 * drawn whatever its value.
 */
@Composable
internal fun EndScreen(
    modifier: Modifier = Modifier,
    screenState: EndScreenState,
    visible: Boolean,
    endScreenViewModel: EndScreenViewModel,
    onRestartButtonClick: () -> Unit = {},
    onNextVideoFocusChange: (Boolean) -> Unit = {},
    onNextVideoClick: () -> Unit = {},
) {
    // Remembering the pair keeps the same two requesters across recompositions, so the
    // focusRequester modifiers and the focus effect below always refer to the same objects.
    val (nextVideoFocusRequester, reactionsFocusRequester) = remember {
        FocusRequester.createRefs()
    }

    val context = LocalContext.current

    // Built from backgroundImageUrl with crossfade on, so the loaded image fades in rather than
    // appearing at once.
    val imageRequest = ImageRequest.Builder(context)
        .data(screenState.backgroundImageUrl)
        .crossfade(true)
        .build()

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // The image is drawn first and the rectangle second, so the gradient lies on
                    // top of the picture; swapping the two calls would hide the gradient under the
                    // image.
                    drawContent()
                    // The vertical gradient spans the whole image, from transparent at the top to
                    // MainBlack at the bottom, which keeps the image visible above and darkens it
                    // towards the bottom.
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, RenritecColor.MainBlack)
                        ),
                    )
                },
        )
        // Both the fade-in and the fade-out take 100 ms.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(durationMillis = 100)),
            exit = fadeOut(animationSpec = tween(durationMillis = 100)),
        ) {
            // The row's contents are centered as a group, so the 270 dp start padding on the card
            // moves it away from the buttons without breaking the centering.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SimpleActionButton(
                    title = stringResource(R.string.repeat_button_title),
                    buttonType = ButtonType.IconWithText(
                        iconResId = R.drawable.ic_repeat,
                        style = IconWithTextActionButtonStyle(
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.interFontFamily,
                            ),
                            iconSize = 36.dp,
                            colorDefault = Color.White,
                            colorFocused = RenritecColor.MainBlack,
                        )
                    ),
                    style = SimpleActionButtonStyle(
                        buttonSize = 60.dp,
                        labelBottomPadding = 5.dp,
                        labelPosition = LabelTextPosition.BELOW,
                    ),
                    onClick = onRestartButtonClick,
                )
                HorizontalSpacer(12.dp)
                // The reactions content comes from the state's feature object and carries the
                // reactions requester, which the effect below targets when there is no card.
                screenState.descriptionFeatureReactions.EndScreenReactions(
                    modifier = Modifier.focusRequester(reactionsFocusRequester)
                )
                // The card, and with it the next-video requester, is composed only while
                // nextVideoInfo is non-null; its countdown is shown only when autoplay is enabled.
                screenState.nextVideoInfo?.let {
                    NextVideoCard(
                        modifier = Modifier
                            .padding(start = 270.dp)
                            .focusRequester(nextVideoFocusRequester),
                        showCountdown = screenState.isAutoPlayEnabled,
                        nextVideoInfo = it,
                        endScreenViewModel = endScreenViewModel,
                        onNextVideoFocusChange = onNextVideoFocusChange,
                        onClick = onNextVideoClick,
                    )
                }

                // Обработка фокуса при появлении/исчезновении карточки следующего видео
                LaunchedEffect(screenState.nextVideoInfo) {
                    // The null check sends focus only to a requester that is attached in this
                    // composition: the card's requester while the card exists, and the reactions
                    // requester otherwise. The effect runs when the row first appears and again
                    // whenever nextVideoInfo changes.
                    if (screenState.nextVideoInfo != null) {
                        nextVideoFocusRequester.requestFocus()
                    } else {
                        reactionsFocusRequester.requestFocus()
                    }
                }
            }
        }
    }
}
