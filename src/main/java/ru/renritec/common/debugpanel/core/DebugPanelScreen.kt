/*
 * Renders the debug panel as a Compose scaffold, with both the top bar and the body driven by the
 * view model's view state. When no feature is selected, or the selected one is of the
 * design-system type, the body shows the grouped feature list. Otherwise it shows that feature's
 * own screen. The selected feature can hide the app bar and turn off root scrolling, and the
 * shared scroll state both scrolls the body and sets the app bar's shadow depth. Clicks are routed
 * back to the view model, restart goes to the caller's callback, and a stub builder produces a
 * view model with placeholder features.
 */
package ru.renritec.common.debugpanel.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import ru.renritec.common.debugpanel.core.DebugPanelFeature.FeatureType
import ru.renritec.common.debugpanel.core.devKit.PanelButton
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelListItem
import ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer
import ru.renritec.common.debugpanel.core.utils.getSystemBackgroundColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.navigation.routers.DebugPanelRouter
import ru.renritec.uikit.main.theme.isAppInDarkTheme
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun DebugPanelScreen(
    viewModel: DebugPanelViewModel,
    onRestartClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lifecycle-aware collection recomposes the screen on every new view state; a null current
    // feature means the root list is showing.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val currentFeature = viewState.currentFeature
    // With no feature selected, root scrolling defaults to on, and a feature may opt out to manage
    // its own layout.
    val isRootScrollingEnabled = currentFeature?.isRootScrollingEnabled ?: true

    Scaffold(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.background,
        topBar = {
            val isAppBarShown = viewState.currentFeature?.isShowRootAppBar ?: true
            AnimatedVisibility(
                visible = isAppBarShown,
                modifier = Modifier.statusBarHeightEdgeToEdge(),
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The bar height is a fixed 64 dp plus the top safe-drawing inset, and the bar
                // pads its content by that same inset. For example, a 24 dp inset gives an 88 dp
                // bar whose content still gets 64 dp below the status bar.
                DebugPanelAppBar(
                    modifier = Modifier.height(
                        64.dp + WindowInsets.safeDrawing.only(WindowInsetsSides.Top)
                            .asPaddingValues().calculateTopPadding()
                    ),
                    title = stringResource(viewState.titleResId),
                    onRestartClick = onRestartClick,
                    onNavigationClick = viewModel::onNavigationButtonClicked,
                    // Without root scrolling the app bar stays flat
                    elevation = if (isRootScrollingEnabled) {
                        // The shadow depth follows how far the body has scrolled, so the bar looks
                        // flat at the top and lifts as content passes under it.
                        viewState.scrollState.appBarElevation
                    } else {
                        0.dp
                    },
                    backgroundColor = getSystemBackgroundColor()
                )
            }
        }
    ) { paddings ->
        Column(
            modifier = Modifier
                .background(getSystemBackgroundColor())
                .fillMaxSize()
                .then(if (isRootScrollingEnabled) {
                    // The scroll is applied before padding(paddings), so the scaffold padding sits
                    // inside the scrolled content and moves with it.
                    Modifier.verticalScroll(viewState.scrollState)
                } else {
                    // An empty Modifier leaves the chain unchanged, so the column is not
                    // scrollable at the root.
                    Modifier
                })
                .padding(paddings)
                .navigationBarHeightEdgeToEdge(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Keying the animation on the current feature makes every switch, including to or from
            // null, play a content transition.
            AnimatedContent(targetState = viewState.currentFeature) { feature ->
                if (feature == null || feature.type == DebugPanelFeature.FeatureType.DESIGN_SYSTEM) {
                    // The design-system type also lands here, so selecting it keeps the feature
                    // list on screen instead of a feature screen.
                    val features = viewState.features
                    DebugPanelFeaturesScreen(
                        features = features,
                        onFeatureClick = viewModel::onFeatureClicked,
                        onDsBlockClick = viewModel::onDsBlockClick
                    )
                } else {
                    // The selected feature draws its own content inside the root column.
                    feature.FeatureScreen()
                }
            }
        }
    }
}

/**
 * The raw scroll offset is taken as a dp count and capped at 15 dp. For example, an offset of 8
 * gives 8 dp, 400 gives 15 dp, and 0 gives no shadow.
 */
val ScrollState.appBarElevation: Dp
    get() = minOf(
        value.dp,
        15.dp
    )

/**
 * Lays out a back icon, a title that takes all the remaining width, and a restart button between
 * two 12 dp gaps. The default background depends on the theme, but the screen always passes its
 * own colour.
 */
@Composable
private fun DebugPanelAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onRestartClick: () -> Unit,
    onNavigationClick: () -> Unit,
    elevation: Dp = 0.dp,
    shadowColor: Color = RenritecColor.Cerulean,
    backgroundColor: Color = if (isAppInDarkTheme()) {
        RenritecColor.EbonyClay3
    } else {
        MaterialTheme.colors.background
    },
) {
    // The shadow comes before the background and uses clip = false so it spreads outside the bar.
    // The inset padding comes last, so the background fills the status bar area while the row's
    // children sit below it.
    Row(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = RectangleShape,
                clip = false,
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .background(backgroundColor, RectangleShape)
            .clip(RectangleShape)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onNavigationClick) {
            // The icon has no content description, so accessibility services get no label for it.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight.W500
        )
        HorizontalSpacer(12.dp)
        PanelButton("Restart", onRestartClick)
        HorizontalSpacer(12.dp)
    }
}

/**
 * Builds one titled container per feature type, in the map's iteration order, using the enum
 * constant name as the title.
 */
@Composable
fun DebugPanelFeaturesScreen(
    features: ImmutableMap<FeatureType, List<DebugPanelFeature>>,
    onFeatureClick: (DebugPanelFeature) -> Unit,
    onDsBlockClick: (DebugPanelFeature) -> Unit,
) {
    // Each container receives a fresh immutable copy of its list, and the callback is chosen per
    // type.
    PanelFeatureScreen {
        features.forEach { (featureType, features) ->
            // Design system entries go to their own handler
            FeaturesContainer(
                title = featureType.name,
                features = features.toImmutableList(),
                onFeatureClick = if (featureType == FeatureType.DESIGN_SYSTEM) {
                    onDsBlockClick
                } else {
                    onFeatureClick
                }
            )
        }
    }
}

/**
 * Shows one rounded container holding the features as clickable rows with dividers between them.
 * An empty list draws nothing, not even the title.
 */
@Composable
fun FeaturesContainer(
    title: String,
    features: ImmutableList<DebugPanelFeature>,
    onFeatureClick: (DebugPanelFeature) -> Unit,
) {
    if (features.isNotEmpty()) {
        // The last index is taken once here to decide which rows get a trailing divider.
        val lastIndex = features.lastIndex
        PanelRoundedContainer(
            modifier = Modifier.padding(top = AppDimensions.Spacing.spacing8X),
            text = title
        ) {
            features.forEachIndexed { index, feature ->
                PanelListItem(
                    title = stringResource(feature.titleResId),
                    onClick = { onFeatureClick(feature) },
                )
                // Dividers appear only between rows; for example, three features give two dividers
                // and a single feature gives none.
                if (index != lastIndex) {
                    HorizontalDivider(color = MaterialTheme.extendedColors.dividerColor)
                }
            }
        }
    }
}

/**
 * Returns a working view model wired to a router that does nothing and four identical placeholder
 * features.
 */
fun stubViewModel(): DebugPanelViewModel {
    // A local type whose instances all have the INFO type and an empty screen, differing only by
    // the title resource passed in.
    class DebugPanelFeatureStub(override val titleResId: Int) : DebugPanelFeature {
        override val type: FeatureType = FeatureType.INFO

        @Composable
        override fun FeatureScreen() {}
    }

    // Calls to back or to open gallery components are ignored, so navigation from the stub has no
    // effect.
    val rootRouter = object : DebugPanelRouter {
        override fun back() {}
        override fun openGalleryComponents() {}
    }
    // All four entries share one title resource and one type, so they fall into a single group of
    // four rows.
    val features = persistentListOf(
        DebugPanelFeatureStub(R.string.debug_panel_root_title),
        DebugPanelFeatureStub(R.string.debug_panel_root_title),
        DebugPanelFeatureStub(R.string.debug_panel_root_title),
        DebugPanelFeatureStub(R.string.debug_panel_root_title)
    )
    return DebugPanelViewModel(rootRouter, features)
}
