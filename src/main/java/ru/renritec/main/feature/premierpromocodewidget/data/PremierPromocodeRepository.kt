/*
 * Exposes the premier promocode as a StateFlow that fetches once on first collection and again on
 * every refresh event. Each fetch first emits a refreshing copy of the last state, then the
 * fetched result. The isLoading and state fields are shared between the pipeline and the fetch
 * step. Sharing starts lazily, so nothing is fetched until stateFlow is first collected, and login
 * or logout transitions fire a refresh.
 */
package ru.renritec.main.feature.premierpromocodewidget.data

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender as EventTrigger
import ru.renritec.multiplatform.core.utils.coroutines.events.call as fire
import ru.renritec.core.coroutines.dropFirst as skipFirst
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState

class PremierPromocodeRepository(
    private val authorizationManager: AuthorizationManager,
    private val premierPromocodeDatasource: PremierPromocodeDataSource,
) {

    /**
     * Loading appears only before the first fetch finishes; afterwards the state is Available or
     * Unavailable, with isRefreshing marking a fetch in flight.
     */
    sealed class State {
        object Loading : State()
        data class Available(
            val promocode: String,
            val isRefreshing: Boolean,
        ) : State() {

            fun withRefreshing(): Available {
                return copy(isRefreshing = true)
            }
        }

        data class Unavailable(
            val isRefreshing: Boolean = false,
        ) : State()
    }

    /**
     * True from the start to the end of a fetch; the filter reads it to drop refresh events that
     * arrive meanwhile.
     */
    private var isLoading = false
    private val refreshTrigger = EventTrigger<Unit>()

    /**
     * The last fetched result, used to build the refreshing emission of the next fetch.
     */
    private var state: State = State.Loading

    val stateFlow: StateFlow<State> = run {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        state = State.Loading
        // flowOf(Unit) supplies the initial fetch without an explicit refresh call.
        merge(flowOf(Unit), refreshTrigger.observe())
            // refresh requests arriving while a fetch is running are dropped
            .filterNot { isLoading }
            .transformLatest {
                isLoading = true
                // For example, a stored Available("X", false) is emitted as Available("X", true)
                // while loading, and Loading stays Loading.
                emit(
                    when (val state = state) {
                        is State.Available -> state.withRefreshing()
                        is State.Unavailable -> State.Unavailable(isRefreshing = true)
                        is State.Loading -> State.Loading
                    }
                )
                state = fetchPromocode()
                emit(state)
                isLoading = false
            }
            .onCompletion {
                // Resets the flag when the pipeline ends or is cancelled mid-fetch, so the filter
                // does not block later refreshes.
                isLoading = false
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = state,
            )
    }

    init {
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // The first distinct value is skipped, so only an actual change in the Authorized status
        // triggers a refresh.
        authorizationManager.authorizationState
            .map { it is AuthorizationState.Authorized }
            .distinctUntilChanged()
            .skipFirst()
            .onEach { refresh() }
            .launchIn(scope)
    }

    fun refresh() {
        refreshTrigger.fire()
    }

    /**
     * Returns Unavailable when logged out, when the data source throws, or when promoCode is null
     * or blank, and Available otherwise.
     */
    private suspend fun fetchPromocode(): State {
        if (!authorizationManager.isLoggedIn()) {
            return State.Unavailable()
        }

        val promocodeDto = runCatching {
            premierPromocodeDatasource.getPremierCoupon()
        }.getOrNull()

        val promocode = promocodeDto?.promoCode
        return if (promocode.isNullOrBlank().not()) {
            State.Available(
                promocode = requireNotNull(promocode),
                isRefreshing = false,
            )
        } else {
            State.Unavailable()
        }
    }

}
