/*
 * Renders a bottom sheet body: a remotely loaded image, then a title, a description and a
 * full-width action button, all in a vertically scrolling column clipped to rounded top corners. A
 * close button and a small centered bar are laid over that column in the same Box, so they stay at
 * the top of the sheet whether or not an image is shown. The image painter's load state is
 * collected so the title reserves room for the close button only while no image has loaded. Both
 * click callbacks are passed straight through, and no other state is kept here.
 */
package ru.renritec.rutubecore.ui.fragment.playlist.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import ru.renritec.common.universaldialog.main.BaseBottomSheetPopupViewModel
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun PlaylistDownloadSubscriptionDialogContent(
    modifier: Modifier = Modifier,
    configurationState: BaseBottomSheetPopupViewModel.ConfigurationState,
    imageUrl: String,
    titleText: String,
    descriptionText: String,
    buttonText: String,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // Both values feed the title's end padding and the close button's position. For example, 24 +
    // 24 gives 48dp, which keeps the title clear of a 24dp button set 24dp in from the right edge.
    val iconSize = 24.dp
    val paddingMedium = 24.dp
    // The request is built with FillWidth, so the loaded image is scaled to the sheet's width. The
    // painter's state is collected on the next line.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .build(),
        contentScale = ContentScale.FillWidth
    )
    // Collecting the state makes the content recompose when loading ends. Only Success drops the
    // title's end padding; loading, error and empty states all keep it.
    val state = painter.state.collectAsState()
    // The two-argument form sets only topStart and topEnd, so the bottom corners stay square.
    val shape = RoundedCornerShape(14.dp, 14.dp)
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .then(
                if (configurationState.isTablet || configurationState.isLandscapeMode) {
                    // On a tablet or in landscape the sheet is capped at 360dp wide. In phone
                    // portrait it takes the full width.
                    Modifier.widthIn(max = 360.dp)
                } else {
                    Modifier.fillMaxWidth()
                }
            )
            .clip(shape)
            .background(MaterialTheme.extendedColors.neutral1to900)
    ) {

        // The bottom padding equals the navigation bar inset, so the button is not drawn under the
        // system bar when the sheet reaches the screen's bottom edge.
        Column(
            modifier = Modifier
                .verticalScroll(ScrollState(0))
                .padding(
                    bottom = WindowInsets.navigationBars.asPaddingValues()
                        .calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The image has no inset and a null content description, so once loaded it sits
            // directly under the overlaid close button and bar, and accessibility services skip
            // it.
            Image(
                painter, null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // All text and the button share a 24dp inset on every side, which matches the close
            // button's top and end offset.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = titleText,
                    // Without a loaded image the title shares the top row with the close button
                    modifier = Modifier.conditional(state.value !is AsyncImagePainter.State.Success) {
                        // The close button shares the title's top row only when no image pushes
                        // the text down.
                        padding(end = iconSize + paddingMedium)
                    },
                    color = MaterialTheme.extendedColors.neutral100to700,
                    fontSize = 22.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.18.sp,
                    lineHeight = 24.sp
                )

                // These spacers set the gaps: 16dp below the title and 12dp above the button.
                VerticalSpacer(height = 16.dp)

                Text(
                    text = descriptionText,
                    color = MaterialTheme.extendedColors.neutral100to700,
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.robotoFontFamily,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp
                )

                VerticalSpacer(height = 12.dp)

                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.extendedColors.accent,
                        contentColor = RenritecColor.white
                    )
                ) {
                    // The label is uppercased here, so callers can pass ordinary-case text.
                    Text(
                        text = buttonText.uppercase(),
                        fontSize = 14.sp,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.robotoFontFamily,
                        letterSpacing = 1.25.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                }
            }
        }

        // The button is declared after the Column inside the Box, so it is drawn above the
        // scrolling content. It is aligned TopEnd and does not scroll with the text.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .padding(top = paddingMedium, end = paddingMedium)
                .size(iconSize)
                .align(Alignment.TopEnd),
            content = {
                Icon(
                    modifier = Modifier.size(iconSize),
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = MaterialTheme.extendedColors.neutral700to100
                )
            }
        )

        // This is the last child, so it is drawn on top of everything else. It is a 36 by 5dp
        // rounded bar, centered and 6dp below the top edge, tinted the same as the close icon.
        Spacer(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(36.dp, 5.dp)
                .background(
                    color = MaterialTheme.extendedColors.neutral700to100,
                    shape = RoundedCornerShape(2.dp),
                )
                .align(Alignment.TopCenter)
        )
    }
}
