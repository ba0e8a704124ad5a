/*
 * Renders a Cast route button through AndroidView, shown only while the FullscreenState view model
 * reports visibility as true. The view model is built by default with the ExitFullscreen factory
 * for the player. It supplies a flow that is collected as Compose state, so a change in visibility
 * recomposes and adds or removes the button. Each update pass links the MediaRouteButton to Cast
 * through CastButtonFactory and then requests the shared CastContext.
 */
package ru.renritec.player.ui.cast.common.composable

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.mediarouter.app.MediaRouteButton
import castbutton.FullscreenState
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.dynamite.DynamiteModule
import ru.renritec.player.cast.player.CastSupportPlayer

/**
 * Composable view-button over [MediaRouteButton] for connecting with Google Cast ([CastContext] SDK)
 */
@Composable
fun CastButton(
    player: CastSupportPlayer,
    modifier: Modifier = Modifier,
    viewModel: FullscreenState = viewModel(factory = FullscreenState.ExitFullscreen(player)),
) {
    // Collecting as state makes this composable recompose whenever the visibility flow emits a new
    // value.
    val isFullscreenVisible by viewModel.visibility().collectAsState()

    val context = LocalContext.current

    if (isFullscreenVisible) {
        AndroidView(
            factory = {
                // Create the MediaRouteButton programmatically
                MediaRouteButton(ContextThemeWrapper(it, 2132018019), null).apply {
                    // WRAP_CONTENT in both directions sizes the button to its own content inside
                    // the AndroidView.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            },
            modifier = modifier,
            update = { mediaRouteButton ->
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, mediaRouteButton)
                try {
                    // Any RuntimeException from obtaining the shared context is caught here, so
                    // the update block finishes without rethrowing it.
                    CastContext.getSharedInstance()
                } catch (e: RuntimeException) {
                    // Walk the cause chain up to a Dynamite module loading failure
                    var cause = e.cause
                    while (cause != null) {
                        if (cause is DynamiteModule.LoadingException) {
                            break
                        }
                        cause = cause.cause
                    }
                }
            }
        )
    }
}
