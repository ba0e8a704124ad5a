/*
 * A ConstraintLayout content block that places a back button, a centered title and a horizontal
 * pager of child profiles. Each composition first writes the content tracker so the measure policy
 * runs again, marks this block as the composition source the first time, then resets the scope and
 * rebuilds its refs. Each child gets a remembered constraint block, so the block object is reused
 * until its inputs change. The pager's vertical bounds come from two guidelines. After each
 * composition, a SideEffect runs a remembered ConstraintSetUpdate built from the scope, the start
 * and end states, and the channel.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.channels.Channel
import ru.renritec.kidsprofile.changescreen.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing

private class KidsProfileChangeConstraintContent(
    /**
     * Written on every composition of the content and read by the measure policy,
     * so that measuring follows each recomposition.
     */
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Dp>,
    private val end: MutableState<Dp>,
    private val onBackButtonClicked: () -> Unit,
    private val childProfiles: List<ChildProfileModel>,
    private val pagerState: PagerState,
    private val selectedChildProfileId: Long?,
    private val onSelectProfileClick: (Long) -> Unit,
) : @Composable () -> Unit {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun invoke() {
        // Signal that the content has been composed
        contentTracker.value = Unit
        // The first composition marks the content as the composition source
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope so that the refs and guidelines created below start from a clean state
        // on each composition, instead of adding to those from earlier compositions.
        scope.reset()

        val (backButton, _, pager, title) = scope.createRefs()

        // The theme's large spacing is shared by the back button, the title and each profile page,
        // so all three line up with the same margin.
        val backButtonMargin = MaterialTheme.spacing.large
        IconButton(
            onClick = { onBackButtonClicked() },
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = backButton,
                    constrainBlock = remember(backButtonMargin) {
                        BackButtonConstraints(backButtonMargin)
                    }
                )
            },
            content = { KidsProfileChangeBackImage() }
        )

        Text(
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = title,
                    constrainBlock = remember(backButtonMargin, pager) {
                        TitleConstraints(backButtonMargin, pager)
                    }
                )
            },
            text = stringResource(id = R.string.kids_profile_change_accept_title),
            color = RenritecColor.white,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )

        // The pager sits between a guideline 25% down from the top and one 30% up from the bottom.
        // On an 800 px tall layout, the guidelines fall at 200 px and 560 px, leaving the middle
        // 45%.
        val topGuideline = scope.createGuidelineFromTop(0.25f)
        val bottomGuideline = scope.createGuidelineFromBottom(0.3f)
        val width = LocalConfiguration.current.screenWidthDp
        // Widths up to and including 360 dp get 50 dp of horizontal padding, so 360 gives 50 dp
        // and 361 gives 70 dp. The padding leaves part of the neighbouring pages visible.
        val contentPadding = when (width) {
            in 0..360 -> 50.dp
            else -> 70.dp
        }

        // There is one page per child profile, so an empty list gives no pages.
        HorizontalPager(
            count = childProfiles.size,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = pager,
                    constrainBlock = remember(topGuideline, bottomGuideline) {
                        PagerConstraints(
                            topGuideline = topGuideline,
                            bottomGuideline = bottomGuideline,
                        )
                    }
                )
            },
            state = pagerState,
            contentPadding = PaddingValues(horizontal = contentPadding),
            content = ChildProfilePages(
                profiles = childProfiles,
                backButtonMargin = backButtonMargin,
                selectedChildProfileId = selectedChildProfileId,
                onSelectProfileClick = onSelectProfileClick,
            )
        )

        // SideEffect runs after each successful composition. Its update object is remembered per
        // scope and channel, so the same instance is reused across recompositions.
        SideEffect(
            remember(scope, channel) {
                ConstraintSetUpdate(scope, start, end, channel)
            }
        )
    }
}
