// helpersHashCode belongs to ConstraintLayout's published, not public, API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.changescreen.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.spacing

/**
 * Builds the children-profile chooser inside a ConstraintLayoutScope passed in by the caller: a
 * back button, a title and a pager of profile pages, with the caller's tracker state and helpers
 * callback taking part in the layout's recomposition.
 */
class KidsProfileChangeHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackButtonClicked: () -> Unit,
    private val childProfiles: List<ChildProfile>,
    private val pagerState: PagerState,
    private val selectedChildProfileId: Long?,
    private val onSelectProfileClick: (Long) -> Unit,
) {

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        // Written at the start of every composition of this content, before any constraint is
        // built in the shared scope.
        contentTracker.value = Unit
        // Captured before reset, so the comparison at the end covers only the guidelines created
        // during this pass.
        val originalHelpersHashCode = scope.helpersHashCode
        // Clears the scope's refs and helpers; everything below re-creates them, so the guideline
        // calls must run on every pass.
        scope.reset()
        val (backButtonRef, _, avatarsRef, titleRef) = scope.createRefs()
        // One value serves as the back button's top margin, the title's margin and the pages'
        // large spacing.
        val spacing = MaterialTheme.spacing.large
        val backButtonModifier = with(scope) {
            Modifier.constrainAs(backButtonRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = spacing)
            }
        }
        IconButton(
            onClick = onBackButtonClicked,
            modifier = backButtonModifier,
            content = {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        )
        val titleModifier = with(scope) {
            Modifier.constrainAs(titleRef) {
                // Both vertical edges link to the pager's top, so the opposing constraints center
                // the title on that edge, shifted down by half the margin.
                top.linkTo(avatarsRef.top, margin = spacing)
                bottom.linkTo(avatarsRef.top)
                centerHorizontallyTo(parent)
            }
        }
        Text(
            text = stringResource(id = R.string.kids_profile_change_accept_title),
            modifier = titleModifier,
            color = RenritecColor.white,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )

        // The pager fills the band between these guidelines: a 1000 px tall layout places it from
        // 250 px to 700 px, so it is 450 px high.
        val topGuideline = scope.createGuidelineFromTop(0.25f)
        val bottomGuideline = scope.createGuidelineFromBottom(0.3f)
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        var horizontalOffset = 70.dp
        // Narrow screens get less side padding: a 360 dp wide screen gives 50 dp, and a 411 dp
        // wide screen gives 70 dp.
        if (screenWidthDp in 0..360) {
            horizontalOffset = 50.dp
        }
        // There is one page per profile, and an empty list gives a pager with no pages; each page
        // receives the whole list and its own index.
        HorizontalPager(
            count = childProfiles.size,
            modifier = with(scope) {
                Modifier.constrainAs(avatarsRef) {
                    top.linkTo(topGuideline)
                    bottom.linkTo(bottomGuideline)
                    height = Dimension.fillToConstraints
                }
            },
            state = pagerState,
            contentPadding = PaddingValues(horizontal = horizontalOffset, vertical = 0.dp),
            content = { page ->
                KidsProfileChangePage(
                    index = page,
                    childProfiles = childProfiles,
                    largeSpacing = spacing,
                    selectedChildProfileId = selectedChildProfileId,
                    onSelectProfileClick = { onSelectProfileClick(it.childId) }
                )
            }
        )

        // A different hash means the guidelines changed, for example their fractions; SideEffect
        // then runs the callback only after this composition is applied.
        if (scope.helpersHashCode != originalHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
