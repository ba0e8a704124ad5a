package ru.renritec.player.plugin.renritec.stub.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.StreamBlockReason
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.plugin.renritec.stub.R
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient.RenritecPlayerStub

/**
 * The phone player's stub screen model, written from its callers (the phone `RenritecPlayerStub`, `RenritecPlaybackErrorStub`
 * and `RenritecPaidSubscriptionStub`): shows the state of the player's stub plugin (the TV's own model is
 * `tv.stub.presentation.StubViewModel`) as an age confirmation or a message.
 */
class StubViewModel(
    private val player: MediaSessionPlayer,
    context: Context,
) : ViewModel() {

    private val applicationContext = context.applicationContext

    private val stubPlugin: RenritecPlayerStubPluginForClient =
        player.plugins.firstOrNull { it is RenritecPlayerStubPluginForClient } as? RenritecPlayerStubPluginForClient
            ?: error("${RenritecPlayerStubPluginForClient::class.java} plugin not attached to the player")

    /** Null: no stub. */
    val viewState: StateFlow<ViewState?> =
        stubPlugin.state.map { it?.toViewState() }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onAcceptAgeRestrictionClick() {
        stubPlugin.acceptAgeRestriction()
    }

    /** The stub's link opens outside the app. */
    fun onUrlClick(url: String) {
        applicationContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The player loads the current video again (its play options are asked anew). */
    fun onRetryClick() {
        player.reloadCurrentMediaItem()
    }

    private fun RenritecPlayerStub.toViewState(): ViewState? = when (this) {
        is RenritecPlayerStub.AgeRestriction -> ViewState.AgeRestricted
        // The phone screen has no continue-watching stub.
        is RenritecPlayerStub.ContinueWatching -> null
        // A subscription's message shows without a button, as the stubs' subscription preview draws it.
        is RenritecPlayerStub.PaidSubscriptionContent -> ViewState.StubMessage(
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            showButton = false,
        )
        is RenritecPlayerStub.PlaybackError -> ViewState.StubMessage(
            title = title.orEmpty(),
            subtitle = updatedSubtitle ?: subtitle,
            imageUrl = imageUrl,
            url = urlValue.orEmpty(),
            urlText = urlText.orEmpty(),
            showButton = type != StreamBlockReason.NoSubscription,
            buttonText = buttonText ?: applicationContext.getString(R.string.plstub_retry),
        )
    }

    sealed interface ViewState {

        data object AgeRestricted : ViewState

        data class StubMessage(
            val title: String = "",
            val subtitle: String = "",
            val imageUrl: String? = null,
            val url: String = "",
            val urlText: String = "",
            val isUrlClickable: Boolean = true,
            val showButton: Boolean = false,
            val buttonText: String = "",
        ) : ViewState
    }

    sealed interface StubViewState {

        /** The paid content's stub in the player's [playerUiMode]. */
        data class PaidSubscriptionContent(
            val playerUiMode: PlayerUiMode,
        ) : StubViewState
    }
}
