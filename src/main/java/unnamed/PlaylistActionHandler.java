/*
 * One-argument callback for a playlist view model whose behavior depends on variant. Variant 0
 * takes a screen result and, for a remove-favorite alert result requested by the TV playlist view
 * model, launches a PlaylistResultJob in the view model's scope. Any other variant takes a loaded
 * list of videos, atomically replaces the screen state with an updated copy, and sends a
 * MoreVideosLoadedEvent when the list is non-empty.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import java.util.Collection;
import java.util.List;
import ru.renritec.app.ui.fragment.alert.AlertScreenRemoveFavoriteResult;
import ru.renritec.common.navigation.ScreenResultDispatcher;
import ru.renritec.rutubecore.ui.fragment.playlist.MoreVideosLoadedEvent;

public final class PlaylistActionHandler implements OneArgFunction {
    public final byte variant;
    public final PlaylistViewModel viewModel;

    /**
     * variant is stored as given; any value other than 0 selects the loaded-videos branch.
     */
    public PlaylistActionHandler(PlaylistViewModel viewModel, byte variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        PlaylistViewModel viewModel = this.viewModel;
        switch (this.variant) {
            case 0: {
                ScreenResultDispatcher.Result payload = (ScreenResultDispatcher.Result) arg;
                // Only results tagged for the TV playlist view model are handled.
                if (payload instanceof AlertScreenRemoveFavoriteResult && "TV_PLAYLIST_VIEW_MODEL".equals(((AlertScreenRemoveFavoriteResult) payload).getRequestObject())) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new PlaylistResultJob(payload, viewModel, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                List items = (List) arg;
                kotlinx.coroutines.flow.MutableStateFlow uiState = viewModel.stateHolder;
                Object current;
                // Retries until the updated state is stored without a concurrent change.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        TvPlaylistScreenState.copy((TvPlaylistScreenState) current, null, null, 0L, null, 0L, null, false, false, false, 0, false, false,
                        3967))) {}
                // A null or empty list still updates the state but sends no event.
                if (items != null && !((Collection) items).isEmpty()) {
                    viewModel.eventQueue.send(new MoreVideosLoadedEvent(items));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
