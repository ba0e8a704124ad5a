/*
 * Shows a birth-month picker as a vertical wheel of month names, with a title above and a submit
 * button below. A single pager state is shared by the wheel and the button. The wheel is first
 * moved to selectedMonthId. On click, the button passes the pager's current page index to
 * onProceedClicked. Text and element sizes switch to a compact set whenever the screen width is
 * 360dp or less.
 */
package ru.renritec.kidsprofile.common.presentation.view

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import ru.renritec.kidsprofile.api.data.model.BirthMonths
import ru.renritec.kidsprofile.common.R
import ru.renritec.uikit.kids.view.KidsSubmitButton
import ru.renritec.uikit.theme.RenritecColor
import kotlin.math.absoluteValue
import kotlin.ranges.coerceIn

/**
 * The opt-ins cover the accompanist pager, imeNestedScroll and bringIntoViewRequester.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun BirthMonthChooser(
    @StringRes
    submitButtonTextResource: Int = R.string.kids_profile_creation_proceed_button_text,
    selectedMonthId: Int,
    modifier: Modifier = Modifier,
    onProceedClicked: (Int) -> Unit,
    bringIntoViewRequester: BringIntoViewRequester = BringIntoViewRequester(),
) {
    // The pager always starts at page 0, and the launch below moves it to selectedMonthId. Being
    // remembered, it keeps the user's scroll position across recompositions.
    val pagerState = rememberPagerState(
        initialPage = 0,
    )
    // This scope belongs to the composition, so its coroutines are cancelled when the chooser
    // leaves the screen.
    val rememberCoroutineScope = rememberCoroutineScope()

    // SpaceBetween pushes the title to the top and the button to the bottom, with the wheel
    // between them.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This launch runs during composition, so the jump to selectedMonthId repeats every time
        // this Column content recomposes. selectedMonthId is read as a page index into
        // BirthMonths.values().
        rememberCoroutineScope.launch {
            pagerState.scrollToPage(selectedMonthId)
        }

        // The same 360dp width check is read from LocalConfiguration for each size here and below.
        Text(
            text = stringResource(R.string.kids_profile_creation_birth_month_title),
            color = RenritecColor.grayBlue100,
            fontSize = if (LocalConfiguration.current.screenWidthDp <= 360) 18.sp else 22.sp,
            fontWeight = if (LocalConfiguration.current.screenWidthDp <= 360) FontWeight.SemiBold else FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = if (LocalConfiguration.current.screenWidthDp <= 360) 22.sp else 26.sp,
        )
        // The box sets the visible window of the wheel: 150dp tall on wider screens and 140dp on
        // compact ones.
        Box(
            modifier = Modifier
                .height(if (LocalConfiguration.current.screenWidthDp <= 360) 140.dp else 150.dp)
                .width(if (LocalConfiguration.current.screenWidthDp <= 360) 160.dp else 250.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The Divider fills the width. Its 60dp bottom padding makes it 62dp tall, and
            // centering that box puts the line about 30dp above the middle. This line and the next
            // one frame the centred page slot.
            Divider(
                color = RenritecColor.grayBlue30,
                thickness = 2.dp,
                startIndent = 0.dp,
                modifier = Modifier
                    .padding(bottom = if (LocalConfiguration.current.screenWidthDp <= 360) 50.dp else 60.dp)
            )
            // This is the mirror of the divider above, sitting about 30dp below the middle. The
            // lines are about 60dp apart, or 50dp on compact screens.
            Divider(
                color = RenritecColor.grayBlue30,
                thickness = 2.dp,
                startIndent = 0.dp,
                modifier = Modifier
                    .padding(top = if (LocalConfiguration.current.screenWidthDp <= 360) 50.dp else 60.dp)
            )
            // The page index is the position in BirthMonths.values(). A vertical padding of 45dp
            // leaves a 60dp slot in the 150dp box, or 50dp in the compact 140dp box, which matches
            // the gap between the dividers.
            VerticalPager(
                count = BirthMonths.values().size,
                Modifier.fillMaxSize(),
                state = pagerState,
                contentPadding = PaddingValues(vertical = 45.dp),
            ) { page ->
                Text(
                    text = BirthMonths.values()[page].monthName,
                    modifier = Modifier.graphicsLayer {

                        // Calculate the absolute offset for the current page from the
                        // scroll position. We use the absolute value which allows us to mirror
                        // any effects for both directions
                        val pageOffset = calculateCurrentOffsetForPage(page).absoluteValue

                        // We animate the scaleX + scaleY, between 60% and 100%
                        lerp(
                            start = 0.6f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        ).also { scale ->
                            scaleX = scale
                            // The scale and the alpha below use the same clamped fraction, so
                            // pages one or more pages away stay at their minimum values.
                            scaleY = scale
                        }

                        // As a worked case, a pageOffset of 0.5 gives a fraction of 0.5, a scale
                        // of 0.8 and an alpha of 0.75. A pageOffset of 0 gives full size and full
                        // opacity.
                        alpha = lerp(
                            start = 0.5f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        )
                    },
                    color = RenritecColor.cerulean,
                    fontSize = if (LocalConfiguration.current.screenWidthDp <= 360) 22.sp else 28.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = if (LocalConfiguration.current.screenWidthDp <= 360) 26.sp else 32.sp
                )
            }
        }

        // imePadding keeps the button above the keyboard. The requester passed in by the caller
        // lets it scroll the button into view.
        KidsSubmitButton(
            stringResource(submitButtonTextResource),
            {
                // currentPage uses the same index scale as selectedMonthId, so passing it back in
                // restores the same month.
                onProceedClicked(
                    pagerState.currentPage
                )
            },
            Modifier
                .imeNestedScroll()
                .imePadding()
                .bringIntoViewRequester(bringIntoViewRequester)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = RenritecColor.white,
                fontSize = if (LocalConfiguration.current.screenWidthDp <= 360) 16.sp else 18.sp,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.05.em,
                lineHeight = if (LocalConfiguration.current.screenWidthDp <= 360) 20.sp else 22.sp
            ),
            minHeight = if (LocalConfiguration.current.screenWidthDp <= 360) 48.dp else 60.dp,
            shape = RoundedCornerShape(15.dp),
        )
    }
}
