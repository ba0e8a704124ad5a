/*
 * Draws a TV subscription stub screen: a background image loaded from a URL fills a black box, and
 * a centered row over it shows a QR code inside a border image next to a column with an optional
 * title, an optional subtitle and a button. All text and URLs come from the view state. The
 * caller's back action goes to the button, and the QR measure start/stop callbacks go straight to
 * the QR painter. On entering composition, focus moves to the button so remote D-pad input starts
 * there.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import ru.renritec.player.plugin.renritec.tv.stub.R
import ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModel
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R as TvUikitR
import ru.renritec.uikit.tv.theme.FontFamily.interFontFamily
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter
import ru.renritec.uikit.tv.views.ComposeTvButton

@Composable
internal fun RenritecSubscriptionStub(
    modifier: Modifier = Modifier,
    viewState: StubViewModel.StubViewState.SubscriptionStub,
    onBackClick: () -> Unit,
    startQrMeasure: () -> Unit,
    stopQrMeasure: () -> Unit
) {
    // Remembered so the same requester survives recompositions; it is attached to the button's
    // modifier further down, and requesting focus only works once that attachment exists.
    val requester = remember { FocusRequester() }
    // Keyed on Unit, the effect runs once when the screen enters composition, after the first
    // layout pass has attached the requester, not on every recomposition.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    Box(
        modifier = modifier
            .background(color = RenritecColor.mainBlack),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first so every later child in the Box paints over it; a null content description
        // marks it decorative for accessibility.
        AsyncImage(
            model = viewState.backgroundImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // Centered in the outer Box; the 80dp horizontal padding keeps the QR and text away from
        // the screen edges.
        Row(
            modifier = Modifier
                .padding(horizontal = 80.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The border and the QR are stacked in one 334dp square; the 290dp QR leaves (334 -
            // 290) / 2 = 22dp of border visible on each side.
            Box(
                modifier = Modifier.size(334.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(TvUikitR.drawable.qr_code_border),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(334.dp)
                )
                // A null qrUrl is passed as empty content instead of null. FillBounds stretches
                // the bitmap to exactly 290dp, and the clip rounds its corners with a 25dp radius.
                Image(
                    painter = rememberQrBitmapPainter(
                        content = (viewState.qrUrl ?: ""),
                        sizeDp = 290.dp,
                        paddingDp = 1.dp,
                        onQrGenerated = {},
                        startMeasure = startQrMeasure,
                        stopMeasure = stopQrMeasure
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(290.dp)
                        .clip(shape = RoundedCornerShape(25.dp)),
                    contentScale = ContentScale.FillBounds,
                )
            }
            // Children sit 24dp apart and are grouped around the vertical center; the 50dp start
            // padding separates the text from the QR block.
            Column(
                modifier = Modifier.padding(start = 50.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // The null-or-empty check means requireNotNull cannot throw here, and an empty
                // title is hidden the same way as a missing one. Long titles are cut with an
                // ellipsis after 5 lines; the subtitle below allows 10.
                if (viewState.title.isNullOrEmpty().not()) {
                    Text(
                        text = requireNotNull(viewState.title),
                        color = Color.White,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = interFontFamily,
                        lineHeight = 28.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5
                    )
                }
                if (viewState.subtitle.isNullOrEmpty().not()) {
                    Text(
                        text = requireNotNull(viewState.subtitle),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = interFontFamily,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 10
                    )
                }
                // The 30dp top padding adds to the column's 24dp spacing, giving 54dp above the
                // button. A null buttonText falls back to the back string resource, while an empty
                // non-null text is used as given.
                ComposeTvButton(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .height(height = 44.dp)
                        .focusRequester(requester),
                    text = viewState.buttonText ?: stringResource(R.string.plugin_renritec_tv_stub_button_back),
                    enabledBackgroundColor = RenritecColor.whiteTransparent10,
                    enabled = true,
                    onClick = onBackClick,
                )
            }
        }
    }
}
