/*
 * Controls a movie's favourite flag: it accepts actions, keeps the flag in an observable boolean
 * and persists changes through the repository. A toggle by an unauthorized user is saved in the
 * shared pending-action store, and the user is then sent to authorization. All work runs in one
 * coroutine scope with parallelism 1, and a busy flag drops new actions while one is being
 * handled. Outcomes of repository calls are emitted as events.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.controller

import analytics.AnalyticsTracker
import ru.renritec.authorization.AuthorizationManager
import authrouting.AuthRouter
import favouritescontract.FavouriteAction
import favouritescontract.FavouriteEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pendingaction.PendingActionStore
import unauthorizedaction.UnauthorizedActionHandler

import ru.renritec.multiplatform.shared.managers.favourites.data.FavouritesRepository
import ru.renritec.player.plugin.renritec.description.core.base.action.UnauthorizedAction

class ShortsFavouriteControllerImpl(
    private val repository: FavouritesRepository,
    private val authorizationManager: AuthorizationManager,
    private val authorizationRouter: AuthRouter,
    private val analyticsTracker: AnalyticsTracker,
) : FavouriteController, UnauthorizedActionHandler {
    private val pendingStore = PendingActionStore
    /**
     * Parallelism 1 runs the launched coroutines one at a time, so the busy check and set inside
     * launch do not interleave.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    private val _state = MutableStateFlow(false)
    override val state: StateFlow<Boolean> = _state.asStateFlow()

    private val _events = MutableSharedFlow<FavouriteEvent>()
    override val event: SharedFlow<FavouriteEvent> = _events.asSharedFlow()

    /**
     * Set at the start of handling and cleared when handling ends, so actions that arrive
     * meanwhile are ignored rather than queued.
     */
    private var busy: Boolean = false

    override fun consume(action: Any) {
        if (action !is FavouriteAction) return
        // Actions arriving while busy are dropped. The check is repeated inside the coroutine
        // because several launches can be queued before the first one sets the flag.
        if (busy) return

        scope.launch {
            if (busy) return@launch

            busy = true

            when (action) {
                is FavouriteAction.SetState -> {
                    _state.update { action.isFavourite }
                    busy = false
                }

                is FavouriteAction.Toggle -> {
                    val movieId = action.movieId
                    // This is the value the toggle would produce, so analytics records the
                    // intended state, e.g. true when the movie is not yet a favourite.
                    val isFavourite = !state.value
                    analyticsTracker.onFavouriteClick(movieId, isFavourite)

                    if (authorizationManager.isAuthorized(false)) {
                        changeFavouriteState(movieId)
                        return@launch
                    }

                    // Remember the action so it can be repeated after authorization
                    PendingActionStore.pendingActionState.update { movieId to UnauthorizedAction.FAVOURITE }
                    val result = authorizationRouter.forResult(
                        AuthRouter.AuthRouterTarget.Favourite(movieId),
                        authChanged = true
                    )
                    // On a non-success result the saved pending action is discarded and the busy
                    // flag is cleared.
                    if (!result.isSuccess) {
                        resetPendingAction()
                        busy = false
                    }
                }
            }
        }
    }

    private suspend fun changeFavouriteState(movieId: String) {
        // set primary state
        val prevState = state.value
        // The UI flips at once, before the repository call, e.g. false becomes true and then
        // addToFavourites runs.
        setStateWithDelay(!prevState)

        val actionResult = if (prevState) {
            repository.removeFromFavourites(movieId)
        } else {
            repository.addToFavourites(movieId)
        }
        if (actionResult.isSuccess) {
            _events.emit(FavouriteEvent.Updated)
            busy = false
        }
        // On failure the flag returns to its earlier value, so a failed add from false ends at
        // false again.
        if (actionResult.exceptionOrNull() != null) {
            // setting back if error
            setStateWithDelay(prevState)
            _events.emit(FavouriteEvent.Failed)
            busy = false
        }
    }

    private suspend fun setStateWithDelay(newState: Boolean) {
        _state.getAndUpdate { newState }

        // Short pause after the state change
        delay(250)
    }

    /**
     * Reads the shared store, so the pair saved by any instance is returned.
     */
    override fun getPendingAction(): Pair<String, UnauthorizedAction?> = pendingStore.getPendingAction()

    override fun resetPendingAction() {
        pendingStore.resetPendingAction()
    }
}
