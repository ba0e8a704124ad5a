/*
 * Renders a full-screen TV communication popup from a view model's state. The state is collected
 * against the lifecycle and split into a background URL, title, subtitle and action list, which go
 * to a stateless Content layout. Content puts a cropped background image under a fixed-size text
 * column. The title shrinks itself once if it wraps to three or more lines, and a row of buttons
 * appears only when there are actions. A button click sends its Action back to the view model, and
 * the first button asks for focus when the row first composes.
 */
package ru.renritec.communicationpopup.tv.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.communicationpopup.base.domain.models.Action
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.tv.views.ComposeTvButton
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.ignoreFontScale
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun UserCommunicationScreen(
    viewModel: UserCommunicationViewModel,
) {
    // Reading value below ties this composable to the collected state, so each new view state
    // recomposes the screen with fresh fields.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()

    val backgroundUrl = viewState.value.backgroundUrl
    val title = viewState.value.title
    val subtitle = viewState.value.subtitle
    val actions = viewState.value.actions

    // The view model's onClickAction goes in as a function reference, so Content only receives
    // plain values and a callback.
    Content(
        backgroundUrl = backgroundUrl,
        title = title,
        subtitle = subtitle,
        buttonList = actions,
        onBtnClick = viewModel::onClickAction,
    )
}

@Composable
fun Content(
    backgroundUrl: String,
    title: String,
    subtitle: String,
    buttonList: ImmutableList<Action>,
    onBtnClick: (Action) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .appiumTag("user_communication_surface"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Declared first in the Box, so it is drawn behind the column; Crop fills the whole screen
        // and clips any overflow instead of letterboxing.
        AsyncImage(
            model = backgroundUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The column has a fixed 460 by 355 dp size after 80 dp start and top padding, which gives
        // the weighted spacer below a bounded height to share out.
        Column(
            modifier = Modifier
                .padding(start = 80.dp, top = 80.dp)
                .size(width = 460.dp, height = 355.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            AdaptiveTitle(title)
            VerticalSpacer(20.dp)
            // The minimum height keeps at least 105 dp for the subtitle, roughly four to five 22
            // sp lines, even when the text is short or empty.
            Text(
                text = subtitle,
                modifier = Modifier.heightIn(min = 105.dp),
                color = RenritecColor.white,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.interFontFamily,
                    letterSpacing = 0.01.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 22.sp,
                ),
            )
            // Takes whatever height is left in the 355 dp column, pushing the buttons to its
            // bottom edge; if the text uses all the space, this spacer gets zero height.
            Spacer(modifier = Modifier.weight(1f))
            VerticalSpacer(15.dp)
            // With no actions, no Row is composed, so no focus request is made.
            if (buttonList.isNotEmpty()) {
                UserCommunicationButtons(buttonList = buttonList, onBtnClick = onBtnClick)
            }
        }
    }
}

@Composable
private fun UserCommunicationButtons(
    buttonList: ImmutableList<Action>,
    onBtnClick: (Action) -> Unit,
) {
    // Remembered, so the same requester survives recomposition and stays attached to the first
    // button.
    val firstButtonFocusRequester = remember { FocusRequester() }
    Row(
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only the button at index 0 gets the focus requester; a null action title shows as empty
        // text.
        buttonList.forEachIndexed { index, action ->
            ComposeTvButton(
                modifier = Modifier
                    .height(44.dp)
                    .conditional(index == 0) {
                        focusRequester(firstButtonFocusRequester)
                    }
                    .appiumTag("user_communication_button"),
                text = action.title.orEmpty(),
                textSize = 16.sp,
                enabledBackgroundColor = RenritecColor.whiteTransparent10,
                onClick = {
                    onBtnClick(action)
                },
            )
        }
    }
    // Keyed on Unit, so it runs once when the row enters composition, after the first button has
    // its requester, and does not run again when the list changes.
    LaunchedEffect(Unit) {
        firstButtonFocusRequester.requestFocus()
    }
}

@Composable
private fun AdaptiveTitle(title: String) {
    // The title starts at 48 sp with a 52 sp line height; these values are state, so changing them
    // re-lays out the text.
    var fontSize by remember { mutableStateOf(48.sp) }
    var lineHeight by remember { mutableStateOf(52.sp) }
    var isAdapted by remember { mutableStateOf(false) }

    Text(
        text = title,
        color = RenritecColor.white,
        style = TextStyle(
            fontSize = ignoreFontScale(fontSize),
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.interFontFamily,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Start,
            lineHeight = ignoreFontScale(lineHeight)
        ),
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            // Shrink the title once if it wraps to three or more lines
            if (!isAdapted && textLayoutResult.lineCount >= 3) {
                // Setting isAdapted makes this a single step: a title that still needs three lines
                // at 34 sp is not shrunk further. The remembered sizes also stay small if a later,
                // shorter title arrives.
                fontSize = 34.sp
                lineHeight = 36.sp
                isAdapted = true
            }
        },
    )
}
