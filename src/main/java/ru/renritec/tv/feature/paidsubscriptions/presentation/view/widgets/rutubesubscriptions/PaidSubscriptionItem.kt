/*
 * Draws a fixed-size TV card for one paid subscription: an image on top, then a header with title
 * and description that takes the free height, then a status block pinned to the bottom.
 * PaidSubscriptionItem turns the card's focus into an isFocused flag and passes it to
 * SubscriptionStatus, which changes the button box's size, colors and font weight. Each text in
 * the status block is optional: an empty string hides that piece and its spacing. StatusWidget and
 * CaptionText are the shared leaf pieces for the dotted status line and the small grey captions.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation.view.widgets.rutubesubscriptions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import coil3.compose.AsyncImage
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Line limit for every CaptionText, so the recovery info and the under-button text each wrap to at
 * most two lines.
 */
private const val VISIBLE_LINE_COUNT = 2

@Composable
fun PaidSubscriptionItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    description: String,
    buttonText: String,
    underButtonText: String,
    statusName: String,
    statusNameFull: String,
    recoverPayInfo: String,
    onClick: () -> Unit = {},
) {
    // remember keeps one source across recompositions; the Card reports focus into it, and
    // collectIsFocusedAsState turns that into state that recomposes this card when focus moves on
    // or off.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Every scale is 1f, so focus shows only as the 3 dp white border and the status changes, not
    // as a zoom; the transparent container lets the clipped Column background show through.
    Card(
        onClick = onClick,
        modifier = modifier.size(256.dp, 360.dp),
        colors = CardDefaults.colors(
            containerColor = Color.Transparent,
        ),
        scale = CardDefaults.scale(
            scale = 1f,
            focusedScale = 1f,
            pressedScale = 1f
        ),
        border = CardDefaults.border(
            focusedBorder = Border(
                shape = RoundedCornerShape(
                    16.dp
                ),
                border = BorderStroke(
                    3.dp, Color.White
                )
            )
        ),
        interactionSource = interactionSource,
    ) {
        // Clipping to the same 16 dp radius as the focused border keeps the dark background and
        // the image inside the rounded outline.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF2B2C34)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Fixed 131 dp height with FillWidth, so a wider or taller image is scaled to the card
            // width inside that band.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .height(131.dp),
                contentScale = ContentScale.FillWidth,
            )

            // SpaceBetween with a weighted header keeps the status block at the bottom edge, above
            // the 20 dp bottom padding.
            Column(
                modifier = Modifier
                    .padding(
                        start = 14.dp,
                        top = 14.dp,
                        end = 14.dp,
                        bottom = 20.dp
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives the header only the height left after the status block is
                // measured, so a long description is cut by its four-line limit instead of pushing
                // the status off the card.
                SubscriptionHeader(
                    modifier = Modifier.weight(1f),
                    title = title,
                    description = description
                )
                SubscriptionStatus(
                    isFocused = isFocused,
                    buttonText = buttonText,
                    underButtonText = underButtonText,
                    statusName = statusName,
                    statusNameFull = statusNameFull,
                    recoverPayInfo = recoverPayInfo
                )
            }
        }
    }
}

@Composable
fun SubscriptionStatus(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    buttonText: String,
    underButtonText: String,
    statusName: String,
    statusNameFull: String,
    recoverPayInfo: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The status line shows if either name is present; StatusWidget decides which name and
        // color to use.
        if (statusName.isNotEmpty() || statusNameFull.isNotEmpty()) {
            StatusWidget(
                modifier = Modifier.padding(bottom = 8.dp),
                statusName = statusName,
                statusNameFull = statusNameFull
            )
        }

        // The 10 dp spacer is added only with the caption, so an empty caption leaves no gap.
        if (recoverPayInfo.isNotEmpty()) {
            CaptionText(text = recoverPayInfo)
            VerticalSpacer(10.dp)
        }

        if (buttonText.isNotEmpty()) {
            // height reserves 26 dp in the column when unfocused and 29 dp when focused, while
            // requiredHeight makes the box itself always measure 29 dp; the width grows from 228
            // to 234 dp on focus.
            Box(
                modifier = Modifier
                    .height(if (isFocused) 29.dp else 26.dp)
                    .requiredHeight(29.dp)
                    .width(if (isFocused) 234.dp else 228.dp)
                    .background(
                        color = if (isFocused) {
                            RenritecColor.white
                        } else {
                            RenritecColor.grey
                        },
                        shape = RoundedCornerShape(size = 6.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Colors invert on focus: black text on a white box when focused, white text on a
                // grey box otherwise, with weight 600 against 400.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = buttonText,
                    color = if (isFocused) {
                        RenritecColor.mainBlack
                    } else {
                        RenritecColor.white
                    },
                    fontSize = 11.sp,
                    fontFamily = FontFamily.interFontFamily,
                    fontWeight = FontWeight(if (isFocused) 600 else 400),
                    lineHeight = 16.sp,
                    maxLines = 2,
                )
            }
            // Spacer is added only with the box, so the under-button caption sits 10 dp below it.
            VerticalSpacer(10.dp)
        }

        // Centered horizontally under the button, with centered text for both of its lines.
        if (underButtonText.isNotEmpty()) {
            CaptionText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = underButtonText,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun SubscriptionHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // One line with ellipsis, so a long title never takes height from the description.
        Text(
            modifier = Modifier.padding(bottom = 10.dp),
            text = title,
            color = RenritecColor.white,
            fontSize = 16.sp,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 21.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Text(
            text = description,
            color = RenritecColor.white,
            fontSize = 13.sp,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}

@Composable
fun StatusWidget(
    modifier: Modifier = Modifier,
    statusName: String,
    statusNameFull: String
) {

    // Green (apple) appears only when statusName is set and statusNameFull is empty; for example
    // ("Active", "") gives apple, while ("Active", "Active until…") or an empty statusName gives
    // grey20.
    val color = when {
        statusName.isEmpty() -> RenritecColor.grey20
        statusNameFull.isNotEmpty() -> RenritecColor.grey20
        else -> RenritecColor.apple
    }

    // The full name wins when present, so ("Active", "") shows "Active" and any non-empty
    // statusNameFull replaces it.
    val text = when {
        statusNameFull.isNotEmpty() -> statusNameFull
        else -> statusName
    }

    // Key shared by the placeholder in the string and the entry in inlineContent; both must use
    // the same value or the icon is not drawn.
    val iconId = "leadingIconId"

    // The string is the icon placeholder, then a space and the label, so the dot sits before the
    // text with a small gap.
    val content = buildAnnotatedString {
        appendInlineContent(iconId)
        val styleIndex = pushStyle(
            TextStyle(
                color = color,
                fontSize = 13.sp,
                fontFamily = FontFamily.interFontFamily,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            ).toSpanStyle()
        )
        // try/finally pops the style even if append throws, keeping pushStyle and pop balanced.
        try {
            append(" $text")
        } finally {
            pop(styleIndex)
        }
    }

    // A 14 sp placeholder centered on the text line holds the dot icon, tinted with the same color
    // as the label so dot and text match.
    val inlineContent = mapOf(
        iconId to InlineTextContent(
            placeholder = Placeholder(
                width = 14.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
            ),
            children = {
                Icon(
                    painter = painterResource(R.drawable.ic_ellipse),
                    contentDescription = null,
                    tint = color,
                )
            }
        ),
    )

    Text(
        modifier = modifier,
        text = content,
        inlineContent = inlineContent
    )
}

@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Grey 11 sp text capped at VISIBLE_LINE_COUNT lines; lines past the limit are cut with the
    // default clip overflow.
    Text(
        modifier = modifier,
        text = text,
        color = RenritecColor.grey20,
        fontSize = 11.sp,
        fontFamily = FontFamily.interFontFamily,
        textAlign = textAlign,
        lineHeight = 18.sp,
        maxLines = VISIBLE_LINE_COUNT,
    )
}
