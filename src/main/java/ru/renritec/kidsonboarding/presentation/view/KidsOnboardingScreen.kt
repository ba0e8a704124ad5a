/*
 * Shows a full-screen pager of onboarding slides with an optional close button, a page indicator
 * and a next button, and reports slide views and clicks to the analytics logger. The pager state
 * drives everything: its current page picks the slide whose close flag, button text and colours
 * are drawn. A snapshotFlow on the page index logs each shown slide and resets the watch-time
 * start. Each of the three click lambdas logs the 1-based page number, the slide name and the
 * elapsed time, then closes, follows a deeplink or scrolls forward.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import ru.renritec.kidsonboarding.OnboardingSlides
import ru.renritec.kidsonboarding.R
import ru.renritec.kidsonboarding.analytics.KidsOnboardingAnalyticsLogger
import ru.renritec.uikit.kids.view.KidsBoxShadowedButton
import ru.renritec.uikit.kids.view.KidsIconButton
import ru.renritec.uikit.kids.view.PageIndicator
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.utils.toColor
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Needs at least one slide, because the current slide is read by indexing slides at the pager's
 * current page, and an empty list has no index 0.
 */
@Composable
fun KidsOnboardingScreen(
    onboardingSlides: OnboardingSlides,
    onClose: () -> Unit = {},
    loader: ImageLoader = ImageLoader(LocalContext.current),
    onboardingAnalyticsLogger: KidsOnboardingAnalyticsLogger,
    onDeeplinkClick: (String) -> Unit = {}
) {
    // The page count comes from a lambda, so the pager follows the size of the slide list.
    val pagerState = rememberPagerState { onboardingSlides.slides.size }
    // This is the slide object, not its index, and it is re-read on each recomposition after the
    // pager changes page.
    val currentPage = onboardingSlides.slides[pagerState.currentPage]
    val coroutineScope = rememberCoroutineScope()
    // Remembered with no keys, so the colour is computed once and stays the same even if a new
    // onboardingSlides is passed in.
    val bgColor = remember {
        onboardingSlides.background?.bgColor.toColor()
    }

    // Start time of the slide now on screen. getScreenShowedTime turns it into the watch time sent
    // with click events.
    var startWatchTime by remember {
        mutableStateOf(System.currentTimeMillis())
    }

    // Keyed on pagerState, so one collector lives as long as the pager. snapshotFlow emits the
    // first page and then each change. For example, opening the screen logs onSlideShown(1, name)
    // for page 0.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onboardingAnalyticsLogger.onSlideShown(page + 1, onboardingSlides.slides[page].params?.name ?: "")
                startWatchTime = System.currentTimeMillis()
            }
    }

    // Keyed on currentPage, so the lambda is rebuilt when the slide changes and logs that slide's
    // name. startWatchTime is a delegated state, so the lambda reads its latest value at click
    // time.
    val onDeeplinkLambda: (String) -> Unit = remember(
        onboardingAnalyticsLogger,
        pagerState,
        currentPage,
        onDeeplinkClick
    ) {
        {
            // The event is logged before the host callback runs.
            onboardingAnalyticsLogger.onDeeplinkClicked(
                pagerState.currentPage + 1,
                currentPage.params?.name ?: "",
                getScreenShowedTime(startWatchTime, System.currentTimeMillis())
            )
            onDeeplinkClick(it)
        }
    }

    // Same pattern as the deeplink lambda: log the close event with page, name and watch time,
    // then call onClose.
    val closeClickedLambda: () -> Unit = remember(
        onboardingAnalyticsLogger,
        pagerState,
        currentPage,
        onClose
    ) {
        {
            onboardingAnalyticsLogger.onCloseClicked(
                pagerState.currentPage + 1,
                currentPage.params?.name ?: "",
                getScreenShowedTime(startWatchTime, System.currentTimeMillis())
            )
            onClose()
        }
    }

    // On the last slide the next button acts as close; on any other slide it logs a next event and
    // moves forward one page.
    val nextClickedLambda: () -> Unit = remember(
        onboardingAnalyticsLogger,
        pagerState,
        currentPage,
        onClose,
        onboardingSlides,
        coroutineScope
    ) {
        {
            // With 3 slides, page index 2 is the last, so this logs onCloseClicked(3, name, time)
            // and closes.
            if (pagerState.currentPage == onboardingSlides.slides.size - 1) {
                onboardingAnalyticsLogger.onCloseClicked(
                    pagerState.currentPage + 1,
                    currentPage.params?.name ?: "",
                    getScreenShowedTime(
                        startWatchTime,
                        System.currentTimeMillis()
                    )
                )
                onClose()

            } else {
                // animateScrollToPage suspends, so it runs in the remembered scope. Logging comes
                // first, so the reported page is the one being left.
                coroutineScope.launch {
                    onboardingAnalyticsLogger.onNextClicked(
                        pagerState.currentPage + 1,
                        currentPage.params?.name ?: "",
                        getScreenShowedTime(
                            startWatchTime,
                            System.currentTimeMillis()
                        )
                    )
                    // The page change then reaches the snapshotFlow collector, which logs the new
                    // slide and resets startWatchTime.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }
        }
    }

    // A remembered source for the consuming clickable below, which draws no indication.
    val source = remember { MutableInteractionSource() }

    Column(
        Modifier
            .fillMaxSize()
            .background(bgColor)
            // Consumes clicks so they don't pass through the onboarding overlay
            .clickable(
                interactionSource = source,
                null,
                true
            ) {}
            .statusBarHeightEdgeToEdge()
            .navigationBarHeightEdgeToEdge(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Only slides flagged closable show the close button.
        if (currentPage.closable) {
            KidsIconButton(
                iconRes = R.drawable.ic_onboarding_cross,
                onClick = closeClickedLambda,
                vertical = 8.dp,
                horizontal = 8.dp,
                modifier = Modifier.align(Alignment.End)
            )
        }

        // weight(1f) gives the pager all the height the other children leave.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            // Each page is the built slide of the tree's Page (image, texts, buttons, deeplink).
            pageContent = SlidePageContent(onboardingSlides, pagerState, loader, onDeeplinkLambda),
        )

        // With a single slide there is nothing to page through, so no indicator is drawn.
        if (onboardingSlides.slides.size > 1) {
            PageIndicator(
                count = onboardingSlides.slides.size,
                modifier = Modifier,
                selectedIndex = pagerState.currentPage,
                RenritecColor.white,
                RenritecColor.whiteTranparent40,
                8.dp,
                24.dp,
                10.dp,
                500
            )
        }
        VerticalSpacer(height = MaterialTheme.spacing.medium)

        // Text and colours come from the current slide's nextButton; without one, the text is
        // empty.
        KidsBoxShadowedButton(
            modifier = Modifier.padding(bottom = 24.dp)
                .requiredHeight(64.dp)
                .shadow(0.dp),
            text = currentPage.nextButton?.text ?: "",
            textColor = currentPage.nextButton?.color.toColor(),
            backgroundColor = currentPage.nextButton?.bgColor.toColor(),
            cornerRadius = 24.dp,
            fontFamily = FontFamily(
                androidx.compose.ui.text.font.Font(
                    R.font.inter_semi_bold,
                    FontWeight.SemiBold
                )
            ),
            onClick = nextClickedLambda
        )
    }
}

/**
 * Implements every logger callback with an empty body, so any use of it records nothing.
 */
private val loggerStubForPreview = object : KidsOnboardingAnalyticsLogger {
    override fun onRepeatClicked() {
    }

    override fun onNextClicked(
        screen: Int,
        screenName: String,
        watchTime: Int
    ) {
    }

    override fun onDeeplinkClicked(
        screen: Int,
        screenName: String,
        watchTime: Int
    ) {
    }

    override fun onCloseClicked(
        screen: Int,
        screenName: String,
        watchTime: Int
    ) {
    }

    override fun onErrorShown() {
    }

    override fun onErrorClosed() {

    }

    override fun onSlideShown(
        screen: Int,
        screenName: String,
    ) {
    }
}
