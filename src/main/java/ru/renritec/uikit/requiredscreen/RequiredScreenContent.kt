/*
 * Renders a sheet-like panel with rounded top corners that holds a drag handle, a close icon, a
 * required title, and an optional image, subtitle, description and outlined action button. The
 * panel width is chosen from the screen class first. A ConstraintLayout then places each child.
 * Each child's vertical links depend on which optional siblings are shown, so a link only targets
 * a ref that was actually placed. Clicks go to the two callback lambdas, no state is kept, and a
 * private helper classifies phones by smallest screen width.
 */
package ru.renritec.uikit.requiredscreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import ru.renritec.uikit.utils.InsetsSpacer
import ru.renritec.uikit.utils.isLandscape
import ru.renritec.uikit.utils.isTablet
import testing.autoTestTag
import theme.appColors
import theme.buttonBorderColor
import theme.buttonTextColor

@Composable
fun RequiredScreenContent(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
    title: String,
    imageUrl: String?,
    subtitle: String?,
    description: String?,
    buttonTitle: String?,
) {
    // isCompact holds the isTablet() result, so the 560 dp branch below applies whenever
    // isTablet() is true.
    val isCompact = isTablet()
    val isMedium = isMediumPhone()
    val isLandscapeMode = isLandscape()

    // Tablets and wide phones in landscape get a fixed sheet width.
    val innerModifier = when {
        // The when is checked in order, so a device that is both tablet and medium gets 560 dp in
        // any orientation, while a medium phone in portrait falls through to fillMaxWidth.
        isCompact -> modifier.width(560.dp)
        isMedium && isLandscapeMode -> modifier.width(412.dp)
        else -> modifier.fillMaxWidth()
    }

    // Clip comes before background so the surface colour follows the rounded corners, and padding
    // comes after it so the 24 dp bottom gap is painted with the surface colour.
    Column(
        modifier = innerModifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(appColors().surface)
            .padding(bottom = 24.dp)
            .autoTestTag("required_surface"),
    ) {
        ConstraintLayout {
            // A phone in landscape has no room for the image.
            val isPhoneLandscape = !isTablet() && isLandscape()
            // Both conditions must hold: a non-null URL, and not a phone in landscape; an empty
            // URL string still counts as present here.
            val showImage = imageUrl != null && !isPhoneLandscape

            // All seven refs are created even when their composables are skipped; every link to an
            // optional ref is guarded by the same condition that decides whether that ref is
            // placed.
            val (imageRef, titleRef, subtitleRef, descriptionRef, closeRef, buttonRef, handleRef) = createRefs()

            if (showImage) {
                // fillMaxWidth with a 16:9 ratio sets the height from the width, e.g. 360 dp wide
                // gives 202.5 dp tall, and Crop fills that box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .constrainAs(imageRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                ) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .autoTestTag("required_image"),
                        contentScale = ContentScale.Crop,
                    )
                }
            }

            // The handle is composed after the image, so when both are shown it is drawn on top of
            // the image, 8 dp from the top.
            Spacer(
                modifier = Modifier
                    .size(40.dp, 4.dp)
                    .background(appColors().handle, RoundedCornerShape(2.dp))
                    .constrainAs(handleRef) {
                        top.linkTo(parent.top, margin = 8.dp)
                        centerHorizontallyTo(parent)
                    },
            )

            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(closeRef) {
                        // With an image the close icon sits 16 dp down over the image; without one
                        // its top aligns with the title's top.
                        if (showImage) {
                            top.linkTo(parent.top, margin = 16.dp)
                        } else {
                            top.linkTo(titleRef.top)
                        }
                        end.linkTo(parent.end, margin = 16.dp)
                    }
                    .autoTestTag("required_close_button"),
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .constrainAs(titleRef) {
                        // Without an image the title starts 8 + 4 + 13 = 25 dp below the top edge,
                        // after the handle's margin, height and this margin.
                        top.linkTo((if (showImage) imageRef else handleRef).bottom, margin = 13.dp)
                        // Without the image the title leaves room for the close button.
                        end.linkTo(if (showImage) parent.end else closeRef.start)
                        start.linkTo(parent.start)
                        // fillToConstraints makes the width span between the start and end links,
                        // and the 24 dp horizontal padding still insets the text inside that span.
                        width = Dimension.fillToConstraints
                    }
                    .autoTestTag("required_title_text"),
                text = title,
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp,
                lineHeight = 24.sp,
                color = appColors().textPrimary,
                letterSpacing = 0.18.sp,
            )

            // isNullOrBlank hides whitespace-only subtitles too; the later guards use the same
            // test, so placement and links always agree.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .constrainAs(subtitleRef) {
                            top.linkTo(titleRef.bottom, margin = 8.dp)
                            // The bottom link goes to the description if it is shown, otherwise to
                            // the button; if neither is shown the subtitle keeps only its top
                            // link.
                            if (!description.isNullOrBlank()) {
                                bottom.linkTo(descriptionRef.top)
                            } else if (!buttonTitle.isNullOrBlank()) {
                                bottom.linkTo(buttonRef.top)
                            }
                        }
                        .autoTestTag("required_subtitle_text"),
                    text = subtitle,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = appColors().textPrimary,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Start,
                )
            }

            if (!description.isNullOrBlank()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .constrainAs(descriptionRef) {
                            // The description follows the subtitle when one is shown, else the
                            // title, with an 8 dp gap in both cases.
                            top.linkTo(
                                if (!subtitle.isNullOrBlank()) subtitleRef.bottom else titleRef.bottom,
                                margin = 8.dp,
                            )
                            if (!buttonTitle.isNullOrBlank()) {
                                bottom.linkTo(buttonRef.top)
                            }
                        }
                        .autoTestTag("required_description_text"),
                    text = description,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = appColors().textPrimary,
                    letterSpacing = 0.25.sp,
                )
            }

            // The button's top links to the nearest shown text above it, checked as description,
            // then subtitle, then title, always with a 24 dp gap.
            if (!buttonTitle.isNullOrBlank()) {
                OutlinedButton(
                    onClick = onButtonClick,
                    modifier = Modifier
                        .heightIn(min = 36.dp, max = 36.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                        .constrainAs(buttonRef) {
                            top.linkTo(
                                when {
                                    !description.isNullOrBlank() -> descriptionRef.bottom
                                    !subtitle.isNullOrBlank() -> subtitleRef.bottom
                                    else -> titleRef.bottom
                                },
                                margin = 24.dp,
                            )
                        }
                        .autoTestTag("required_more_button"),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = appColors().buttonContainer,
                    ),
                    border = BorderStroke(0.dp, buttonBorderColor),
                    contentPadding = PaddingValues(vertical = 10.dp),
                ) {
                    // Kotlin's uppercase() is locale-invariant, so the label's casing does not
                    // change with the device language.
                    Text(
                        text = buttonTitle.uppercase(),
                        color = buttonTextColor,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.autoTestTag("required_more_button_text"),
                        letterSpacing = 1.25.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // The spacer sits inside the column, so the column's 24 dp bottom padding falls below the
        // navigation bar inset space.
        InsetsSpacer(insets = WindowInsets.navigationBars)
    }
}

/**
 * Smallest screen width does not change with rotation, so a phone keeps the same result in both
 * orientations; e.g. 411 gives false and 412 gives true.
 */
@Composable
private fun isMediumPhone(): Boolean =
    LocalConfiguration.current.smallestScreenWidthDp >= 412
