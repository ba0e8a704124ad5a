/*
 * Renders the negative-feedback step of a rate-us flow from a RateUsState.Negative. A scrollable
 * upper block shows the title, subtitle and category chips, and a fixed lower block holds an
 * optional comment field with its counter and the send button. The screen keeps no feedback data
 * of its own. Typing, chip taps and send are only forwarded through callbacks, so text and
 * selection change on screen only after the caller supplies a new state. FeedbackField tracks its
 * own focus to hide the hint while editing, and Categories lays out Category chips in a wrapping
 * row.
 */
package ru.renritec.common.rateus.presentation.content

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.common.rateus.presentation.RateUsState
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
fun RateUsNegativeFeedbackScreen(
    modifier: Modifier = Modifier,
    state: RateUsState.Negative,
    onFeedbackCommentChange: (String) -> Unit,
    onCategoryClick: (RateUsState.Negative.Category) -> Unit,
    onSendClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The lower block is lifted by the current keyboard height only when
    // isEdgeToEdgeNeedsToBeHandled returns true; otherwise no keyboard padding is added here.
    val imePadding = if (isEdgeToEdgeNeedsToBeHandled()) {
        WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    } else {
        0.dp
    }

    Column(
        modifier = modifier,
    ) {
        // weight(1f, fill = false) lets this block take only its content height, capped at the
        // space left after the lower block is measured. Taller content scrolls, so the comment
        // field and send button stay on screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(scrollState)
        ) {
            Title(text = state.title)

            VerticalSpacer(12.dp)

            Subtitle(text = state.subtitle)

            VerticalSpacer(24.dp)

            Categories(
                categories = state.categories,
                onCategoryClick = onCategoryClick,
            )

            VerticalSpacer(10.dp)
        }

        // Bottom padding equal to imePadding keeps the field and button above the keyboard when
        // that padding is non-zero.
        Column(
            modifier = Modifier
                .padding(bottom = imePadding)
        ) {
            VerticalSpacer(10.dp)

            // The field and its 24.dp spacer are added or removed together, so hiding the comment
            // leaves the button's spacing unchanged.
            if (state.isCommentVisible) {
                FeedbackField(
                    feedback = state.feedback,
                    counter = state.counter,
                    commentHint = state.commentHint,
                    onFeedbackCommentChange = onFeedbackCommentChange,
                )

                VerticalSpacer(24.dp)
            }

            ActionButton(
                text = state.actionButtonText,
                textColor = RenritecColor.white,
                backgroundColor = RenritecColor.blueAccent,
                onClick = onSendClick,
            )

            VerticalSpacer(12.dp)
        }
    }
}

/**
 * A controlled text field: the shown text is always feedback, and each edit only reaches
 * onFeedbackCommentChange. If the caller does not pass the new text back, typing has no visible
 * effect. The counter string is shown as given, right-aligned below the field.
 */
@Composable
fun FeedbackField(
    feedback: String,
    counter: String,
    commentHint: String,
    onFeedbackCommentChange: (String) -> Unit,
) {
    // The same remembered interaction source is passed to the TextField, so hasFocus follows that
    // field's focus across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val hasFocus by interactionSource.collectIsFocusedAsState()

    Column {
        TextField(
            value = feedback,
            onValueChange = onFeedbackCommentChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.extendedColors.neutral1to900, RoundedCornerShape(4.dp))
                .border(1.dp, MaterialTheme.extendedColors.neutral700to100, RoundedCornerShape(4.dp)),
            textStyle = TextStyle(
                color = MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                letterSpacing = 0.em,
                lineHeight = 20.sp,
            ),
            placeholder = {
                // The hint is shown only while the field is not focused
                if (hasFocus.not()) {
                    Text(
                        text = commentHint,
                        color = MaterialTheme.extendedColors.neutral600to200,
                        fontSize = 16.sp,
                        letterSpacing = 0.em,
                        lineHeight = 20.sp,
                    )
                }
            },
            maxLines = 5,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.extendedColors.neutral1to900,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            interactionSource = interactionSource,
        )

        VerticalSpacer(2.dp)

        Text(
            text = counter,
            color = MaterialTheme.extendedColors.neutral300to500,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.04.em,
            modifier = Modifier
                .align(Alignment.End)
        )
    }
}

/**
 * One chip is emitted per list entry, in list order, and chips wrap onto new lines with 8.dp gaps
 * both ways. An empty list yields an empty row.
 */
@Composable
fun Categories(
    categories: ImmutableList<RateUsState.Negative.Category>,
    onCategoryClick: (RateUsState.Negative.Category) -> Unit,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each click lambda captures its own category and passes the whole item back, so the
        // caller decides how selection changes.
        categories.forEach { category ->
            Category(
                text = category.name,
                selected = category.isSelected,
                onClick = { onCategoryClick(category) },
            )
        }
    }
}

@Composable
fun Category(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected chips use white text on blueAccent, and unselected ones use theme colours. Because
    // the click modifier comes before padding, the padded area is tappable too. No ripple is shown
    // on tap.
    Text(
        text = text,
        color = if (selected) RenritecColor.white else MaterialTheme.extendedColors.neutral100to700,
        fontSize = 14.sp,
        letterSpacing = 0.025.em,
        lineHeight = 18.sp,
        modifier = Modifier
            .background(
                color = if (selected) RenritecColor.blueAccent else MaterialTheme.extendedColors.mobileApp,
                shape = RoundedCornerShape(14.dp),
            )
            .clickableWithoutIndication(onClick)
            .padding(
                horizontal = 14.dp,
                vertical = 7.dp,
            )
    )
}
