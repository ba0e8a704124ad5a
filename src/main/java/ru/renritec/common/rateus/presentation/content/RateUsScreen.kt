/*
 * Draws a rate-us sheet whose content changes with a RateUsState. RateUsScreen sizes and pads a
 * container from tablet detection, orientation and the keyboard and system-bar insets. It then
 * draws a drag handle and a close icon, and shows one of three sub-screens chosen by the state's
 * type, passing each sub-screen only the callbacks it needs. The other composables are building
 * blocks with fixed sizes, typography and theme colors: an uncached remote image, a full-width
 * action button, the drag handle, and centered title and subtitle texts.
 */
package ru.renritec.common.rateus.presentation.content

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil3.compose.rememberAsyncImagePainter
import coil3.request.CachePolicy
import coil3.request.ImageRequest

import ru.renritec.common.rateus.presentation.RateUsState
import ru.renritec.uikit.main.R
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.isTablet
import ru.renritec.uikit.utils.isEdgeToEdgeNeedsToBeHandled

@Composable
internal fun RateUsScreen(
    state: RateUsState,
    onCloseClick: () -> Unit,
    onRateChange: (Int) -> Unit,
    onRateUsButtonClick: () -> Unit,
    onFeedbackCommentChange: (String) -> Unit,
    onSendClick: () -> Unit,
    onCategoryClick: (RateUsState.Negative.Category) -> Unit,
) {
    val isTablet = isTablet()
    val isHorizontal = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True for any tablet and for any device in landscape, despite the name; only these cases get
    // a fixed-width sheet instead of a full-width one.
    val isHorizontalTablet = isHorizontal || isTablet

    // Width and clip come before background, so the color fills only the sized, rounded area; the
    // padding that follows insets the content inside that colored area.
    val contentModifier = Modifier.then(
        if (isHorizontalTablet) {
            // Tablets get 560dp and landscape phones 525dp; only the top corners are rounded.
            Modifier
                .width(if (isTablet) 560.dp else 525.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 14.dp, topEnd = 14.dp
                    )
                )
        } else {
            Modifier.fillMaxWidth()
        }
    ).background(MaterialTheme.extendedColors.neutral1to900)
        .padding(start = 12.dp, top = 8.dp, end = 12.dp)
        // The system bar inset is only added while the keyboard is hidden
        .padding(bottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding().let {
            // Three cases: when isEdgeToEdgeNeedsToBeHandled() is false the padding is always 0dp;
            // with the keyboard open (for example an IME inset of 300dp) it is 0dp; with the
            // keyboard closed (IME inset 0dp) it is the system-bar bottom inset. The IME value is
            // only tested and is never applied as padding here.
            if (!isEdgeToEdgeNeedsToBeHandled()) 0.dp
            else if (it > 0.dp) 0.dp
            else WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
        })

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column aligns children to Start, so the handle needs its own CenterHorizontally
        // alignment.
        DragHandle(modifier = Modifier.align(Alignment.CenterHorizontally))

        // The 48dp size minus 12dp padding on each side leaves a 24dp glyph aligned to End;
        // because the click modifier follows the padding, only that inner 24dp area takes taps.
        Icon(
            modifier = Modifier
                .size(48.dp)
                .padding(12.dp)
                .align(Alignment.End)
                .clickableWithoutIndication(onCloseClick),
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.neutral300to500,
        )

        // onCloseClick is also passed to the positive screen, and onSendClick goes to both
        // feedback screens; the initial screen gets only the rating callbacks.
        when (state) {
            is RateUsState.Initial -> {
                RateUsInitialScreen(
                    state = state,
                    onRateChange = onRateChange,
                    onRateUsButtonClick = onRateUsButtonClick,
                )
            }

            is RateUsState.Positive -> {
                RateUsPositiveFeedbackScreen(
                    state = state,
                    onSendClick = onSendClick,
                    onCloseClick = onCloseClick,
                )
            }

            is RateUsState.Negative -> {
                RateUsNegativeFeedbackScreen(
                    state = state,
                    onFeedbackCommentChange = onFeedbackCommentChange,
                    onCategoryClick = onCategoryClick,
                    onSendClick = onSendClick,
                )
            }
        }
    }
}

/**
 * The name matches foundation's Image; the call inside resolves to the foundation overload because
 * it passes a painter rather than a String.
 */
@Composable
internal fun Image(
    modifier: Modifier = Modifier,
    data: String,
) {
    // Memory and disk caching are both disabled, so every request loads the data from its source
    // rather than from Coil's caches.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(data)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()
    )
    Image(
        modifier = modifier,
        painter = painter,
        contentDescription = null,
    )
}

@Composable
internal fun ActionButton(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // The background precedes the padding, so the rounded color also covers the 10dp vertical
    // padding; the click modifier comes last and covers only the area inside that padding.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                vertical = 10.dp
            )
            .clickableWithoutIndication(onClick),
        text = text,
        color = textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.125.em,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    )
}

@Composable
internal fun DragHandle(modifier: Modifier = Modifier) {
    // The Spacer draws nothing itself; its 40×5dp size and rounded background make the visible
    // handle.
    Spacer(
        modifier = modifier
            .size(width = 40.dp, height = 5.dp)
            .background(
                color = MaterialTheme.extendedColors.neutral700to100,
                shape = RoundedCornerShape(2.dp),
            )
    )
}

@Composable
internal fun Title(text: String) {
    // Uses the same centered full-width layout as Subtitle, but is larger (20sp versus 14sp),
    // medium weight and in a different theme color.
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = text,
        color = MaterialTheme.extendedColors.neutral100to700,
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.015.em,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

@Composable
internal fun Subtitle(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = text,
        color = MaterialTheme.extendedColors.neutral300to500,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.025.em,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    )
}
