/*
 * Draws a full-screen screen for choosing a child profile. A coloured background has two cloud
 * images pinned to the bottom. Over them, a ConstraintLayout places a back button in the top-left
 * corner, a title and a horizontal pager in the centre with one page per child profile. The caller
 * supplies the profiles, the selected id and both callbacks, and the defaults do nothing. Each
 * page is drawn by KidsProfileChangePage, which receives its index, the selected id, the whole
 * list, the shared spacing and the selection callback.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.changescreen.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge

/**
 * The opt-in is required because the accompanist pager APIs used below are marked experimental.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun KidsProfileChangeScreen(
    modifier: Modifier = Modifier,
    childProfiles: List<ChildProfile> = emptyList(),
    selectedChildProfileId: Long? = null,
    onBackButtonClicked: () -> Unit = {},
    onSelectProfileClick: (child: ChildProfile) -> Unit = {},
) {
    // The pager state is remembered, so the current page survives recomposition. It is not linked
    // to selectedChildProfileId here, so the pager opens on page 0 whichever profile is selected.
    val pagerState = rememberPagerState()

    Surface {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.kids_profile_change_screen_bg_color)
                )
                .statusBarHeightEdgeToEdge()
        ) {
            // The cloud images come before the ConstraintLayout in the same Box, so the controls
            // are drawn on top of them.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                Image(
                    painterResource(R.drawable.bg_cloud_large),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )

                // The small cloud is drawn after the large one, so it overlaps it. FillBounds
                // stretches both to the full width without keeping their aspect ratio.
                Image(
                    painterResource(R.drawable.bg_cloud_small),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillBounds,
                )
            }

            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {

                // This margin is used for the back button, the title and each pager page, so
                // changing it moves all of them together.
                val largeSpacing = 16.dp
                val backButton = createRef()
                val title = createRef()
                val pager = createRef()

                Box(
                    modifier = Modifier
                        .constrainAs(backButton) {
                            start.linkTo(parent.start, largeSpacing)
                            // The top margin is written out as 16.dp instead of using
                            // largeSpacing, so changing largeSpacing does not move the back button
                            // down.
                            top.linkTo(parent.top, 16.dp)
                            width = Dimension.preferredWrapContent
                            height = Dimension.preferredWrapContent
                        }
                        .clickable { onBackButtonClicked() }
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }

                // Placed above the pager, stretched between the side margins
                Box(
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(parent.start, largeSpacing)
                        end.linkTo(parent.end, largeSpacing)
                        // The title is anchored to the pager's top edge, not to the parent. Its
                        // height therefore depends on the pager's height: a taller pager pushes
                        // the title higher.
                        bottom.linkTo(pager.top, largeSpacing)
                        // fillToConstraints makes the title exactly as wide as the space between
                        // the two side margins, so TextAlign.Center centres the text on the
                        // screen.
                        width = Dimension.fillToConstraints
                        height = Dimension.preferredWrapContent
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.kids_profile_change_accept_title),
                        color = RenritecColor.white,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h3
                    )
                }

                // The page count follows the list size. An empty list gives zero pages, so only
                // the clouds, back button and title appear.
                HorizontalPager(
                    count = childProfiles.size,
                    state = pagerState,
                    modifier = Modifier.constrainAs(pager) {
                        // centerTo(parent) centres the pager both horizontally and vertically, and
                        // the title's position depends on this.
                        centerTo(parent)
                    }
                ) { page ->
                    KidsProfileChangePage(page, selectedChildProfileId, childProfiles, largeSpacing, onSelectProfileClick)
                }
            }
        }
    }
}
