/*
 * Keeps one playlist in memory and loads it on demand through the supplied fetcher. A small state
 * machine of Idle, Loading, Content and Error lives in a StateFlow, and every transition goes
 * through dispatch, which getOrLoad and clear run on the main thread. getOrLoad starts a load from
 * Idle or Error, then returns cached content or suspends until the state leaves Loading. clear
 * cancels the running load and goes back to Idle.
 */
package ru.renritec.rutubecore.manager.playlist.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ru.renritec.rutubecore.manager.playlist.api.model.Result as PlaylistItem

/**
 * Кэшер плейлиста в виде списка: загружает его через фетчер и отдаёт сохранённый результат.
 */
class PlaylistCachingDataSource(
    private val fetcher: suspend () -> List<PlaylistItem>,
) {

    /**
     * Inputs to dispatch. Load starts a fetch only from Idle or Error, while Clear applies from
     * any state.
     */
    private enum class Action {
        Load,
        Clear,
    }

    private sealed class State2 {
        object Idle : State2()
        object Loading : State2()
        data class Content(val data: List<PlaylistItem>) : State2()
        data class Error(val exception: Throwable) : State2()
    }

    /**
     * The running fetch, kept so that a new load or a clear can cancel it.
     */
    private var loadJob: Job? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    private val state: MutableStateFlow<State2> = MutableStateFlow(State2.Idle)

    /**
     * Works out the next state from the current state and the action, then writes it. A Load that
     * arrives while Loading or Content leaves the state unchanged.
     */
    private fun dispatch(action: Action) {
        val currentState = state.value
        val newState = when (action) {
            Action.Load -> {
                when (currentState) {
                    is State2.Idle, is State2.Error -> {
                        // отменяем предыдущую загрузку, если она ещё идёт
                        loadJob?.cancel()
                        // Dispatchers.Main posts this coroutine, so its body runs only after
                        // dispatch has stored Loading, and that write cannot overwrite the fetched
                        // result.
                        loadJob = scope.launch(Dispatchers.Main) {
                            try {
                                val list: List<PlaylistItem> = fetcher()
                                state.update { State2.Content(list.toList()) }
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                state.update { State2.Error(e) }
                            }
                        }
                        State2.Loading
                    }
                    else -> currentState
                }
            }
            Action.Clear -> {
                loadJob?.cancel()
                State2.Idle
            }
        }
        state.value = newState
    }

    /**
     * Сбросить стейт в не загруженное состояние в idle.
     */
    fun clear() {
        scope.launch(Dispatchers.Main.immediate) {
            dispatch(Action.Clear)
        }
    }

    /**
     * Получить плейлист: если данных ещё нет, запускается загрузка и ожидается её результат.
     */
    suspend fun getOrLoad(): List<PlaylistItem> {
        // состояние меняется только в main
        return withContext(Dispatchers.Main.immediate) {
            dispatch(Action.Load)
            when (val value = state.value) {
                is State2.Content -> value.data
                else -> {
                    // ждём окончания загрузки
                    val filter = state.filterNot { it is State2.Loading }.first()
                    when (filter) {
                        is State2.Content -> filter.data
                        is State2.Error -> throw filter.exception
                        else -> throw Exception()
                    }
                }
            }
        }
    }
}
