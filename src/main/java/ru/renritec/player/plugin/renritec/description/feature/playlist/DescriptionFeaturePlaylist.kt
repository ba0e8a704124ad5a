/*
 * Runs the playlist feature of the description plugin: it watches the shared playlist store and
 * turns its state into a collapsed row, a panel button, a header with a drag handle and optional
 * save button, and a scrollable list. Collectors started in init react to the selected playlist. A
 * new selection gets a fresh list scroll state and a partial expand, and a cleared one resets the
 * playlist. Content arriving queues a scroll event, which the list composable consumes through a
 * launched effect. Expansion and fullscreen flags come from the base screen class and are toggled
 * from the header and the panel button.
 */
package ru.renritec.player.plugin.renritec.description.feature.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.renritec.common.favoriteplaylistmanager.domain.models.FavoritePlaylistStatus
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.multiplatform.shared.video.playlist.ui.PlaylistContent
import ru.renritec.multiplatform.shared.video.playlist.ui.PlaylistItem
import ru.renritec.multiplatform.shared.video.playlist.ui.PlaylistSaveButton
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.base.SimpleFeatureExpandedScreen
import ru.renritec.player.plugin.renritec.description.core.base.ui.FeatureIconButton
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureExpandedScreen
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.custom.CustomPlaylist
import ru.renritec.player.downloadmanager.domain.playlistutils.NoPlaylist
import ru.renritec.player.downloadmanager.domain.playlistutils.OtherPlaylist
import ru.renritec.uikit.utils.clickAction
import moremenu.MoreMenuRouter
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import favoriteplaylists.FavoritePlaylistsManager
import videoselection.VideoSelectionHolder
import feature.ExpandedScreenFeature
import playlisttracker.PlaylistFeatureTracker
import theme.RutubeTheme
import testtags.withTestTag

/**
 * Every view reads the same playlistStore state, so the collapsed row, header and list always show
 * one consistent playlist snapshot.
 */
class DescriptionFeaturePlaylist(
    private val playlistStore: PlaylistStore,
    private val moreMenuRouter: MoreMenuRouter,
    private val favouritesManager: FavouritesManager,
    private val favoritePlaylistsManager: FavoritePlaylistsManager,
    private val playlistFeatureTracker: PlaylistFeatureTracker,
) : SimpleFeatureExpandedScreen(SimpleFeatureExpandedScreen.Config()), ExpandedScreenFeature {

    /**
     * Starts with no selection and is fed the selected playlist id by the third collector in init;
     * the same holder is handed to PlaylistContent.
     */
    private val videoSelectionHolder = VideoSelectionHolder(null)
    /**
     * Carries list indexes from the content collector in init to the LaunchedEffect in
     * FeatureScreenContent, which performs the actual scroll.
     */
    private val scrollEventSender = SingleEventSender<Int>()

    /**
     * Wrapped in compose state so that swapping in a new LazyListState on a playlist change
     * recomposes the list with its scroll position back at the top.
     */
    private val listState = mutableStateOf(LazyListState())

    override val featureId: String = "FeaturePlaylist"

    /**
     * Started eagerly with false as the initial value, so panelButtonVisibleState is mirrored on
     * every store emission even before anyone collects this flow; it is true exactly when some
     * playlist is selected.
     */
    override val isPanelButtonVisible: StateFlow<Boolean> = playlistStore.state
        .map { it.data.selectedPlaylistId != null }
        .onEach { hasSelectedPlaylist ->
            panelButtonVisibleState.update { hasSelectedPlaylist }
        }
        .stateIn(scope, SharingStarted.Eagerly, false)

    override val isEnabled: Boolean
        get() = true

    init {

        // distinctUntilChanged keeps re-emissions of the same playlist id from resetting scroll or
        // re-expanding the screen.
        playlistStore.state
            .map { it.data.selectedPlaylistId?.id }
            .distinctUntilChanged()
            .collectIn(scope) { id ->
                if (id == null) {
                    resetPlaylist()
                } else {
                    // A fresh state drops the scroll offset of the previous playlist.
                    listState.value = LazyListState()
                    partialExpand()
                }
            }

        // Once the content is shown, scroll the list to the item the playlist points at
        playlistStore.state
            .filter { it.viewState == PlaylistState.PlaylistContentState.Content }
            .mapNotNull { state -> state.data.playlistSize?.let { it - 1 } }
            .distinctUntilChanged()
            .collectIn(scope, scrollEventSender::send)

        // No distinct filter here, so the holder receives the id on every store emission,
        // including repeats.
        playlistStore.state
            .map { it.data.selectedPlaylistId?.id }
            .collectIn(scope, videoSelectionHolder::setVideoSelection)
    }

    @Composable
    override fun CollapsedWidget(
        modifier: Modifier,
        target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    ) {
        // Null title and current video title are shown as empty strings; the clickable modifier
        // and onClick both lead to partialExpand.
        val playlistData = playlistStore.state.collectAsState().value.data

        PlaylistItem(
            modifier = modifier.clickAction(this::partialExpand),
            title = playlistData.title ?: "",
            videoIndex = playlistData.videoIndex,
            playlistSize = playlistData.playlistSize,
            currentVideoTitle = playlistData.currentVideoTitle ?: "",
            expanded = false,
            onClick = this::partialExpand,
            shape = RoundedCornerShape(0),
        )
    }

    /**
     * A missing playlist in the params resets the playlist but does not stop the method; the id
     * resolution below still runs against the store.
     */
    override suspend fun applyDescriptionState(descriptionState: DescriptionParams) {
        if (descriptionState.playlist == null) {
            resetPlaylist()
        }

        val playlistId = descriptionState.data.playlistId
        val videoPlaylistId = descriptionState.data.playableVideo?.playlistId

        val mutableState = playlistStore.mutableState
        val selectedPlaylistId = mutableState.value.data.selectedPlaylistId

        // Nothing is written when the params carry neither id or when no playlist is selected in
        // the store.
        if ((playlistId == null && videoPlaylistId == null) || selectedPlaylistId == null) return

        // The description's playlistId is used only when it is present and the selection is
        // current; otherwise the playable video's id wins. For example, playlistId 3 with a
        // non-current selection writes the video's id, which may be null.
        val resultType = (playlistId == null || !selectedPlaylistId.isCurrent).let { isResolveByVideo ->
            if (isResolveByVideo) videoPlaylistId else playlistId
        }

        // Only videoIndex is replaced; every other field of the state data is copied unchanged.
        mutableState.update { state ->
            state.copy(data = state.data.copy(videoIndex = resultType))
        }
    }

    /**
     * Nothing to release; the collectors live in the base class scope.
     */
    override suspend fun clear() = Unit

    @Composable
    override fun FeaturePlayerPanelButton(
        modifier: Modifier,
    ) {
        FeatureIconButton(
            modifier = modifier,
            // drawable resource of the panel button icon
            iconRes = 2131231529,
            onClick = this::toggleScreenInFullscreenMode,
        )
    }

    @Composable
    override fun FeatureScreenHeader(
        target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    ) {
        val playlistState by playlistStore.state.collectAsState()
        val isScreenVisible by expandedScreenVisible.collectAsState()
        val isFullscreen by fullscreenModeState.collectAsState()

        val data = playlistState.data

        val selectedPlaylistId = playlistState.data.selectedPlaylistId

        // Fullscreen targets read fullscreenModeState, and other targets read
        // expandedScreenVisible, so the header arrow and click action follow whichever flag
        // governs that target.
        val isFullscreenMode = target.isFullscreenMode

        val isExpanded = if (isFullscreenMode) isFullscreen else isScreenVisible

        val baseModifier = Modifier.background(
            color = RutubeTheme.colors.surface,
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
        )

        Column(
            modifier = baseModifier,
        ) {
            // 40 by 4 dp drag handle, centred at the top of the rounded sheet.
            Spacer(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(width = 40.dp, height = 4.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(RutubeTheme.colors.handle, RoundedCornerShape(2))
                    .withTestTag("playlist_drag_line"),
            )

            PlaylistItem(
                title = data.title ?: "",
                videoIndex = data.videoIndex,
                playlistSize = data.playlistSize,
                currentVideoTitle = data.currentVideoTitle ?: "",
                expanded = isExpanded,
                onClick = {
                    if (isFullscreenMode) {
                        if (isExpanded) exitFullscreenMode() else enterFullscreenMode()
                    } else {
                        if (isExpanded) collapse() else expand()
                    }
                },
            )

            // The save button appears only for custom playlists whose owner passes
            // isPlaylistValidOwner; a null ownerId is checked as 0.
            if (selectedPlaylistId is CustomPlaylist) {
                val playlistOwnerId = data.ownerId ?: 0
                if (favoritePlaylistsManager.isPlaylistValidOwner(playlistOwnerId)) {
                    // Keyed on the custom playlist id so the favourite-status flow is created once
                    // per playlist; without remember every recomposition would build a new flow
                    // and restart collection.
                    val favoriteStatusFlow = remember(selectedPlaylistId.customPlaylistId) {
                        favoritePlaylistsManager.isFavoritePlaylistFlow(selectedPlaylistId.customPlaylistId)
                    }
                    val isPlaylistFavorite by favoriteStatusFlow.collectAsState()

                    Spacer(modifier = Modifier.height(6.dp))

                    val saveButtonModifier = Modifier
                        .padding(start = 12.dp)
                        .withTestTag("playlist_save_button")

                    // Maps each of the three favourite statuses to one button state; a new status
                    // value would make this when fail to compile.
                    val playlistSaveButtonState = when (isPlaylistFavorite) {
                        FavoritePlaylistStatus.NotFavorite -> PlaylistState.PlaylistSaveButtonState.SAVE_TO_PLAYLIST
                        FavoritePlaylistStatus.Processing -> PlaylistState.PlaylistSaveButtonState.LOADING
                        FavoritePlaylistStatus.Favorite -> PlaylistState.PlaylistSaveButtonState.PLAYLIST_SAVED
                    }

                    PlaylistSaveButton(saveButtonModifier, playlistSaveButtonState) {
                        // Runs in the feature scope instead of a composition scope.
                        favouritesManager.addFavoritePlaylist(selectedPlaylistId.customPlaylistId, scope)
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }

    @Composable
    override fun FeatureScreenContent(
        target: DescriptionPluginFeatureExpandedScreen.ScreenTarget,
    ) {
        val state = playlistStore.state.collectAsState()
        val playlistState = state.value
        val lazyListState by listState
        // Loading more is disabled for the NoPlaylist object and for any OtherPlaylist; every
        // other selection may page.
        val isLoadingAllowed = state.value.data.selectedPlaylistId != NoPlaylist &&
            state.value.data.selectedPlaylistId !is OtherPlaylist

        // The leading null and the two empty two-argument lambdas switch those callbacks off for
        // this screen; paging and retry go straight to the store.
        PlaylistContent(
            null,
            playlistState,
            playlistStore.analytics,
            isLoadingAllowed,
            playlistStore::loadMore,
            { _, _ -> },
            { _, _ -> },
            playlistStore::retry,
            lazyListState,
            onMoreButtonChangeStateProvider = this::getMoreButtonLoadingProvider,
            videoSelectionHolder = videoSelectionHolder,
        )

        // Keyed on a sender that never changes, so one collector runs while the content is
        // composed. The bound reference captures the LazyListState current at launch, and each
        // received index is animated to in turn.
        LaunchedEffect(scrollEventSender) {
            scrollEventSender.channel.receiveAsFlow().collectIn(this, listState.value::animateScrollToItem)
        }
    }

    /**
     * Gives the list a per-item flag, keyed by id, that reports whether a reorder is in progress
     * for that item's more button.
     */
    private fun getMoreButtonLoadingProvider(id: String): StateFlow<Boolean> {
        return favouritesManager.isPlaybackReorderProcess(id, scope)
    }

    /**
     * Reads the current fullscreen flag and switches to the opposite mode; used by the panel
     * button.
     */
    private fun toggleScreenInFullscreenMode() {
        if (fullscreenModeState.value) {
            exitFullscreenMode()
        } else {
            enterFullscreenMode()
        }
    }
}
