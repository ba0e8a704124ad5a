/*
 * Holds the composable lambdas for the paid subscriptions screen and its previews. stateContent
 * picks what to draw from a PaidSubscriptionsState: a progress indicator while loading,
 * SubscriptionsContent with 12 dp padding plus system bar insets for content, the header showing
 * the state's message on error, and nothing for other states. Each preview stacks a back app bar
 * above the header or the content. A matching Surface lambda wraps each preview, passing it in as
 * content on a full-size extendedColors().background surface.
 */
package ru.renritec.main.feature.paidsubscriptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.systemBarsPadding
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/** Composable lambdas of the paid subscriptions screen and its previews. */
object `ComposableSingletons$PaidSubscriptionsScreenKt` {

    /** Content shown for each screen state. */
    val stateContent: @Composable AnimatedContentScope.(PaidSubscriptionsState) -> Unit = { targetState ->
        when (targetState) {
            is PaidSubscriptionsState.Loading -> SimpleCircularProgressIndicator(true, extendedColors().background)
            is PaidSubscriptionsState.Content -> SubscriptionsContent(Modifier.padding(12.dp).systemBarsPadding())
            is PaidSubscriptionsState.Error -> SubscriptionsHeader(text = targetState.message)
            else -> Unit
        }
    }

    /**
     * The column fills the available size and centers its children horizontally; the header text
     * comes from headerText() rather than from an Error state's message.
     */
    val subscriptionsHeaderPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The back click is a no-op here, and the title may wrap onto two lines.
            SimpleBackAppBar(
                title = stringResource(R.string.app_bar_paid_subscriptions),
                maxLines = 2,
                backgroundColor = extendedColors().background,
                onBackClick = {}
            )
            SubscriptionsHeader(text = headerText())
        }
    }

    /**
     * The full-size surface paints the background color behind the whole centered column.
     */
    val subscriptionsHeaderPreviewSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = extendedColors().background,
            content = subscriptionsHeaderPreview
        )
    }

    /**
     * Unlike the header preview, this column neither fills the size nor centers its children.
     */
    val subscriptionsContentPreview: @Composable () -> Unit = {
        Column {
            SimpleBackAppBar(
                title = stringResource(R.string.app_bar_paid_subscriptions),
                maxLines = 2,
                backgroundColor = extendedColors().background,
                onBackClick = {}
            )
            // Only the 12 dp padding is applied; the Content state also adds systemBarsPadding(),
            // which this preview leaves out.
            SubscriptionsContent(Modifier.padding(12.dp))
        }
    }

    /**
     * Same wrapping as subscriptionsHeaderPreviewSurface, applied to the content preview.
     */
    val subscriptionsContentPreviewSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = extendedColors().background,
            content = subscriptionsContentPreview
        )
    }
}
