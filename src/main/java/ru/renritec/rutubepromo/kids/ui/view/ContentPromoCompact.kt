/*
 * Renders a full-width promo card that stacks a square image, a centered title, a centered
 * description and a button from top to bottom inside a ConstraintLayout. Each element links its
 * top to the bottom of the one above it, so their order is set by those links, not by the order of
 * the calls. The button also links to the bottom of the parent, which closes the column so the
 * wrapped height covers every element. The button's size depends on the screen width, and its
 * click goes straight to onClickListener.
 */
package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import ru.renritec.uikit.kids.view.KidsButton
import theme.KidsColors
import theme.KidsDimensions

@Composable
fun ContentPromoCompact(
    imageUrl: String,
    title: String,
    description: String,
    btnText: String,
    onClickListener: () -> Unit,
) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(Alignment.CenterVertically)
            .background(MaterialTheme.colors.background)
    ) {
        // Each of these references must be given to exactly one constrainAs call below.
        val (image, text, textDescription, button) = createRefs()
        // Vertical anchors between which the image is stretched
        val startAnchor = e()
        val endAnchor = d()
        // The margins are read from KidsDimensions.current when the card is composed, so the
        // spacing follows whatever dimensions are provided.
        val screenMargin = KidsDimensions.current.spaceEdgeHorizontal
        val textMargin = KidsDimensions.current.spaceBetweenText
        val buttonTopMargin =
            KidsDimensions.current.spaceVertical

        // Width fills the space between the anchors and aspectRatio(1f) makes the height equal to
        // it, so a 300dp span gives a 300dp by 300dp image. A null contentDescription leaves the
        // image out of accessibility.
        AsyncImage(
            contentDescription = null,
            model = imageUrl,
            modifier = Modifier
                .aspectRatio(1f)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(startAnchor)
                    end.linkTo(endAnchor)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
            contentScale = ContentScale.Fit,
        )

        // With fillToConstraints and equal margins on both sides, the title's width is the parent
        // width minus two screenMargins. Text past four lines is cut off with an ellipsis.
        Text(
            text = title,
            color = KidsColors.textPrimary,
            style = MaterialTheme.typography.f(),
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start, screenMargin)
                end.linkTo(parent.end, screenMargin)
                top.linkTo(image.bottom, textMargin)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            fontWeight = FontWeight.i(),
            textAlign = TextAlign.Center,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis,
        )

        // The description sits one textMargin below the title and is capped at eight lines.
        Text(
            text = description,
            color = KidsColors.textPrimary,
            style = MaterialTheme.typography.d(),
            modifier = Modifier.constrainAs(textDescription) {
                start.linkTo(parent.start, screenMargin)
                end.linkTo(parent.end, screenMargin)
                top.linkTo(text.bottom, textMargin)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            textAlign = TextAlign.Center,
            maxLines = 8,
            overflow = TextOverflow.Ellipsis,
        )

        // Narrow screens get a smaller button
        val isCompactSizeWidth = LocalConfiguration.current.screenWidthDp <= 360
        // The 360 boundary counts as compact: a 360dp screen gets a 48dp height and a 140dp
        // minimum width, while a 411dp screen gets 60dp and 156dp.
        val height = if (isCompactSizeWidth) 48.dp else 60.dp
        val width = if (isCompactSizeWidth) 140.dp else 156.dp

        KidsButton(
            text = btnText,
            onClick = onClickListener,
            modifier = Modifier
                .widthIn(min = width)
                .constrainAs(button) {
                    start.linkTo(parent.start, screenMargin)
                    end.linkTo(parent.end, screenMargin)
                    top.linkTo(textDescription.bottom, buttonTopMargin)
                    // With links at both top and bottom, the parent's wrapped height includes the
                    // button plus 32dp below it.
                    bottom.linkTo(parent.bottom, 32.dp)
                    // The this prefix is needed because the local width and height values above
                    // shadow the scope's properties.
                    this.width = Dimension.wrapContent
                    this.height = Dimension.wrapContent
                },
            height = height,
            textStyle = MaterialTheme.typography.c(),
            shape = RoundedCornerShape(15),
        )

    }
}
