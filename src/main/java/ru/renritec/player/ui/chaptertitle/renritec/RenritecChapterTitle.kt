package ru.renritec.player.ui.chaptertitle.renritec

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.chaptertitle.common.ChapterTitle
import ru.renritec.player.ui.chaptertitle.common.ChapterTitleViewModel

/**
 * Renritec implementation for [ChapterTitle]
 *
 * @param modifier               background styling.
 * @param model                  chapter title view model.
 * @param textModifier           text styling.
 * @param values                 background padding values.
 * @param color                  color.
 * @param weight                 text weight.
 * @param fontSize               text size.
 * @param letterSpacing          text letter spacing.
 * @param maxLines               text max lines.
 * @param overflow               text overflow.
 * @param textAlign              text alignment.
 * @param source                 interaction source.
 * @param height                 height
 * @param shape                  background shape.
 * @param indication             background indication.
 * @param onClick                background click action.
 * @param firstContent           first content.
 * @param secondContent          second content.
 *
 * */
@Composable
@Suppress("LongMethod", "LongParameterList")
public fun RenritecChapterTitle(
    modifier: Modifier = Modifier,
    model: ChapterTitleViewModel,
    textModifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues.Absolute(left = 4.dp, right = 4.dp),
    color: Color = Color.White,
    weight: FontWeight? = FontWeight.Normal,
    fontSize: TextUnit = 12.sp,
    letterSpacing: TextUnit = (0.16).em,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    height: Dp = 44.dp,
    shape: Shape = RoundedCornerShape(8.dp),
    indication: Indication? = null,
    onClick: (() -> Unit)? = null,
    firstContent: (@Composable RowScope.() -> Unit)? =
        {
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_player_ui_chapter_title_renritec_chevron_right),
                contentDescription = null
            )
        },
    secondContent: (@Composable RowScope.() -> Unit)? = {
        Image(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.ic_player_ui_chapter_title_renritec_ellipse_divider),
            contentDescription = null
        )
    }
) {
    // All arguments are passed by name, so the order here may differ from the signature without
    // effect. This wrapper adds only Renritec defaults: white 12sp text with 0.16em letter spacing,
    // cut to one line with an ellipsis, a 44dp-high background with 8dp rounded corners and 4dp
    // side padding. Both default contents are a vertically centred chevron and a divider image
    // with no content description, so accessibility services skip them. The default interaction
    // source is remembered, so it survives recomposition.
    ChapterTitle(
        modifier = modifier,
        viewModel = model,
        textModifier = textModifier,
        contentPadding = values,
        color = color,
        fontWeight = weight ?: FontWeight.Normal,
        fontSize = fontSize,
        lineHeight = letterSpacing,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        interactionSource = source,
        minHeight = height,
        shape = shape,
        indication = indication,
        onClick = onClick,
        trailingContent = firstContent ?: {},
        leadingContent = secondContent ?: {}
    )
}
