/*
 * Draws a rounded white card in one of three caller-chosen states: an initial prompt text, a
 * collapsed summary row, or the caller's expanded content. Text size, line height, vertical
 * padding and collapsed height switch to smaller values when the screen is 360dp wide or narrower.
 * Size changes between states animate over 300 ms. In the expanded state the card calls
 * bringIntoView on the passed requester, which only has an effect if the caller has attached that
 * requester to a layout with Modifier.bringIntoViewRequester.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package ru.renritec.kidsprofile.creation.presentation.view

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.creation.R
import ru.renritec.kidsprofile.creation.presentation.view.utils.ExpandableKidsCardStates
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.theme.RenritecColor

/**
 * The lint check is suppressed because the expanded branch launches a coroutine straight from the
 * composable body, so a new bringIntoView call starts on each composition of that branch.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ExpandableKidsCard(
    modifier: Modifier = Modifier,
    titleBlock: @Composable () -> Unit,
    contentBlock: @Composable () -> Any,
    onEditClicked: () -> Unit = {},
    states: ExpandableKidsCardStates = ExpandableKidsCardStates.CollapsedState,
    horizontalTitlePadding: Dp = 0.dp,
    horizontalContentPadding: Dp = 24.dp,
    bringIntoViewRequester: BringIntoViewRequester
) {
    // The scope is tied to this composition, so launched bringIntoView jobs are cancelled when the
    // card leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Each size is picked from the current screen width: the 320dp preview gets 14sp text with
    // 18sp line height, while a 411dp screen gets 18sp and 22sp.
    val initialTextFontSize =
        if (LocalConfiguration.current.screenWidthDp <= 360) 14.sp else 18.sp
    val initialTextLineHeight =
        if (LocalConfiguration.current.screenWidthDp <= 360) 18.sp else 22.sp
    val verticalInitialPadding =
        if (LocalConfiguration.current.screenWidthDp <= 360) 20.dp else 24.dp
    // The collapsed row has a fixed height, so the title block is centred vertically within 60dp
    // or 75dp and does not size the row.
    val collapsedStateHeight = if (LocalConfiguration.current.screenWidthDp <= 360) 60.dp else 75.dp
    // Clipping comes before the background so the white fill takes the 24dp rounded corners.
    // animateContentSize sits before the padding, so the animated size includes the horizontal
    // padding, which applies to every state.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(RenritecColor.white)
            .animateContentSize(animationSpec = tween(300, easing = LinearOutSlowInEasing))
            .padding(
                vertical = 0.dp,
                horizontal = horizontalContentPadding
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The state object alone decides what is drawn, and only InitialState carries data, its
        // initialText.
        when (states) {
            is ExpandableKidsCardStates.CollapsedState -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 0.dp,
                        horizontal = horizontalTitlePadding
                    )
                    .height(height = collapsedStateHeight),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An unspecified tint keeps the drawable's own colours, and the null description
                // marks the icon as decorative for accessibility services.
                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_creation_checked),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                titleBlock()
                // The weighted spacer takes all leftover width, pushing the edit button to the
                // row's end edge.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = { onEditClicked() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit),
                        tint = RenritecColor.LightBlue,
                        contentDescription = null
                    )
                }
            }
            is ExpandableKidsCardStates.ExpandedState -> {
                // Whatever contentBlock returns is ignored, so only its UI output matters.
                contentBlock()
                // Scroll the expanded content into view
                coroutineScope.launch {
                    bringIntoViewRequester.bringIntoView()
                }
            }
            is ExpandableKidsCardStates.InitialState -> {
                // Only vertical padding is set here because the Box already supplies the
                // horizontal content padding.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = verticalInitialPadding
                        ),
                    text = states.initialText,
                    fontWeight = FontWeight.Medium,
                    fontSize = initialTextFontSize,
                    lineHeight = initialTextLineHeight,
                    color = RenritecColor.grayBlue50
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    KidsTheme(
        spacing = sw360Spacing,
        typography = sw360Typography
    ) {
        // This preview uses the default preview width and the 360dp theme to show the initial
        // prompt state.
        ExpandableKidsCard(
            titleBlock = {
                Text(text = "Название профиля")
            },
            contentBlock = {
                Text(text = "Название профиля")
            },
            states = ExpandableKidsCardStates.InitialState("Создание профиля происходит не\n в две руки"),
            bringIntoViewRequester = BringIntoViewRequester()
        )
    }
}

/**
 * The 320dp width falls under the 360dp threshold, so this preview shows the smaller text and
 * padding values.
 */
@Preview(widthDp = 320)
@Composable
private fun Preview320() {
    KidsTheme(
        spacing = smallSpacing,
        typography = smallTypography
    ) {
        ExpandableKidsCard(
            titleBlock = {
                Text(text = "Название профиля")
            },
            contentBlock = {
                Text(text = "Название профиля")
            },
            states = ExpandableKidsCardStates.InitialState("Создание профиля происходит не\n в две руки"),
            bringIntoViewRequester = BringIntoViewRequester()
        )
    }
}
