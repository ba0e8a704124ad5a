/*
 * Shows a stub screen over the player in place of playback. The outer composable gets a
 * StubViewModel from the current ViewModelStoreOwner. The inner composable collects the model's
 * nullable view state with lifecycle awareness. For each state subtype it picks one stub
 * composable and wires its buttons back to model methods. A null state draws nothing, and each new
 * non-null state calls the caller's onStubShow.
 */
package ru.renritec.player.plugin.renritec.tv.stub.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tracing.trace
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.tv.stub.presentation.StubViewModel
import ru.renritec.tv.feature.subscription.payment.SubscriptionPaymentStub
import ru.renritec.tv.feature.subscription.payment.SubscriptionSource
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
public fun RenritecPlayerStub(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    backRouter: BackRouter,
    onStubShow: () -> Unit = {},
    playbackStubOverlayContent: @Composable BoxScope.() -> Unit,
) {
    val context = LocalContext.current
    // The factory lambda runs only when the owner's store has no StubViewModel yet, so later
    // recompositions with a different player or backRouter keep the first model. The model gets
    // only the application context, not the LocalContext value itself.
    val model: StubViewModel = viewModel {
        StubViewModel(player = player, applicationContext = context.applicationContext, backRouter = backRouter)
    }

    RenritecPlayerStubInternal(
        modifier = modifier,
        model = model,
        onStubShow = onStubShow,
        playbackStubOverlayContent = playbackStubOverlayContent,
    )
}

@Composable
public fun RenritecPlayerStubInternal(
    modifier: Modifier = Modifier,
    model: StubViewModel,
    onStubShow: () -> Unit,
    playbackStubOverlayContent: @Composable BoxScope.() -> Unit,
) {
    // Holds the newest onStubShow, so the effect below calls the current lambda without restarting
    // when only the callback changes.
    val latestOnStubShow = rememberUpdatedState(newValue = onStubShow)

    val stateful = model.viewState.collectAsStateWithLifecycle()

    stateful.value?.also {
        when (it) {
            is StubViewModel.StubViewState.PlaybackErrorStub -> RenritecPlaybackErrorStub(
                modifier,
                it,
                model::onBackClick,
                playbackStubOverlayContent
            )

            is StubViewModel.StubViewState.AgeRestrictionStub -> RenritecAgeRestrictionStub(
                modifier,
                model::onAcceptAgeRestrictionClick,
                model::onBackClick,
                playbackStubOverlayContent
            )

            is StubViewModel.StubViewState.TimerStub -> RenritecTimerStub(
                modifier,
                it,
                model::onBackClick,
                playbackStubOverlayContent
            )

            is StubViewModel.StubViewState.ContinueWatchingStub -> trace(
                ProfilerTraceKey.CONTINUE_WATCHING_STUB_COMPOSITION.sectionName
            ) {
                // Runs inside a named androidx.tracing section, so the time spent composing this
                // stub shows up in system traces; a missing title is passed as an empty string.
                RenritecContinueWatchingStub(
                    modifier,
                    it.title.orEmpty(),
                    model::onContinueWatchingClick,
                    model::onRestart
                )
            }

            is StubViewModel.StubViewState.SubscriptionStub -> RenritecSubscriptionStub(
                modifier,
                it,
                model::onBackClick,
                model::startQrGenerationMeasure,
                model::stopQrGenerationMeasure,
            )

            is StubViewModel.StubViewState.PaidSubscriptionStub ->
                SubscriptionPaymentStub(
                    modifier = modifier,
                    title = it.title.orEmpty(),
                    subTitle = it.subtitle.orEmpty(),
                    productCode = it.productCode,
                    channelId = it.channelId,
                    videoId = it.videoId,
                    contentType = it.contentType,
                    source = SubscriptionSource.PLAY_OPTIONS,
                    onBackClick = model::onBackClick,
                )
        }
    }

    // The effect restarts whenever the state changes to an unequal value, so onStubShow runs once
    // for each new non-null state, including a switch from one stub to another. Re-emitting an
    // equal state does not call it again, and a change to null only cancels the effect.
    LaunchedEffect(stateful.value) {
        if (stateful.value != null) {
            latestOnStubShow.value.invoke()
        }
    }
}
