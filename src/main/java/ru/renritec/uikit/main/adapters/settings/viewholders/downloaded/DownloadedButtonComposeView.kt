/*
 * Draws a clickable settings row for downloaded content. The row has a leading icon, a fixed
 * title, an optional video-count line, a status slot, an optional trailing arrow and an optional
 * bottom divider. Everything it shows and does is read from one DownloadedButtonCustomViewState:
 * isEnabled, onClick, downloadState, videosCounter, totalBytes, isShowArrow and isShowSeparator.
 * ConstraintLayout references place the pieces, so the title and counter stretch between the icon
 * and the status slot. The status slot shows either the total size text or a spinner, depending on
 * downloadState.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders.downloaded

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.view.ProgressIndicator
import ru.renritec.uikit.theme.extendedColors

@Composable
fun DownloadedButtonComposeView(
    viewState: DownloadedButtonCustomViewState,
) {
    // The click handler sits on the outer Column, so the padded row and the divider below it form
    // one touch target of at least 56dp height. When isEnabled is false, taps are ignored and
    // onClick is never called.
    val modifier = Modifier
        .heightIn(min = 56.dp)
        .clickable(
            enabled = viewState.isEnabled
        ) {
            viewState.onClick()
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            // All five references are created on every composition, even when the counter or the
            // arrow is not composed. Nothing links to counter, and rightImg is only linked to when
            // isShowArrow is true.
            val (
                leftImg,
                title,
                counter,
                progressAndMemoryFiled,
                rightImg
            ) = createRefs()

            // One size is shared by the title, the counter and the size text, so the lines stay
            // visually consistent.
            val textFontSize = 16.sp

            Image(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(leftImg) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                painter = rememberVectorPainter(
                    image = ImageVector.vectorResource(R.drawable.ic_downloaded_24)
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(leftImg.end, 8.dp)
                    top.linkTo(parent.top)
                    end.linkTo(progressAndMemoryFiled.start)
                    // fillToConstraints makes the title take exactly the space between the icon
                    // and the status slot, so long text wraps there instead of running under the
                    // size text or spinner.
                    width = Dimension.fillToConstraints
                },

                text = stringResource(R.string.profile_downloaded_title),
                style = TextStyle(
                    fontSize = textFontSize,
                    color = MaterialTheme.extendedColors.neutral900to1
                )
            )

            // The counter line is composed only for Downloading and ContentExist. For
            // ContentNotExist or any other state, only the title is shown beside the icon.
            if (viewState.downloadState !is DownloadOptionState.ContentNotExist
                && (viewState.downloadState is DownloadOptionState.Downloading
                        || viewState.downloadState is DownloadOptionState.ContentExist)
            ) {
                Text(
                    modifier = Modifier.constrainAs(counter) {
                        start.linkTo(leftImg.end, 8.dp)
                        // The counter is placed 2dp under the title and uses the same horizontal
                        // bounds, so both lines left-align 8dp after the icon.
                        top.linkTo(title.bottom, 2.dp)
                        end.linkTo(progressAndMemoryFiled.start)
                        width = Dimension.fillToConstraints
                    },
                    text = stringResource(
                        R.string.profile_downloaded_btn_video,
                        viewState.videosCounter
                    ),
                    style = TextStyle(
                        fontSize = textFontSize,
                        color = MaterialTheme.extendedColors.neutral500to300,
                    )
                )
            }

            Box(
                modifier = Modifier.constrainAs(progressAndMemoryFiled) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // This condition must match the one that composes the arrow. Otherwise the
                    // slot would be anchored to an image that is not placed. With the arrow shown,
                    // the slot ends 12dp before it; without the arrow, it ends at the row's end.
                    if (viewState.isShowArrow) {
                        end.linkTo(rightImg.start, 12.dp)
                    } else {
                        end.linkTo(parent.end)
                    }
                },
                contentAlignment = Alignment.TopStart
            ) {
                // For ContentExist, totalBytes is displayed as given, with no formatting here. For
                // Downloading, a 24dp accent spinner is shown. Every other state leaves the Box
                // empty, so the title gets the extra width.
                when (viewState.downloadState) {
                    is DownloadOptionState.ContentExist -> {
                        Text(
                            text = viewState.totalBytes,
                            style = TextStyle(
                                fontSize = textFontSize,
                                color = MaterialTheme.extendedColors.neutral500to300,
                            )
                        )
                    }

                    is DownloadOptionState.Downloading -> {
                        ProgressIndicator(
                            color = MaterialTheme.extendedColors.accent,
                            size = 24.dp,
                            strokeWidth = 3.dp,
                        )
                    }

                    is DownloadOptionState.ContentNotExist -> Unit //nothing
                    else -> Unit //nothing
                }
            }

            // The arrow is pinned to the row's end and centred vertically, like the leading icon.
            if (viewState.isShowArrow) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(rightImg) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = rememberVectorPainter(
                        image = ImageVector.vectorResource(R.drawable.arrow_right_icon_24)
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The divider is drawn outside the padded ConstraintLayout, so it spans the full width
        // with no horizontal inset.
        if (viewState.isShowSeparator) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(0.7.dp)
                    .background(MaterialTheme.extendedColors.neutral700to100),
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview relies on the default values of DownloadedButtonCustomViewState for every field.
    DownloadedButtonComposeView(DownloadedButtonCustomViewState())
}
