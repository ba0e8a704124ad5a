/*
 * Builds a media-session player on a coroutine scope and exposes its lifecycle as a StateFlow that
 * moves from Initializing to Initialized or Failed. A first build runs as soon as the flow starts,
 * and each reInitPlayer call starts another. A build still in progress is cancelled by the next
 * one, and each build is retried a few times before it fails. Callers reach the player by
 * suspending until Initialized, by launching keyed pending jobs that can be cancelled together, or
 * by storing one callback that the flow runs when a player arrives.
 */
package ru.renritec.player.tv

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.utils.coroutines.events.SingleEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin

/**
 * retryCount and retryDelayMs feed retry for every build; builder is applied to each fresh
 * MediaSessionPlayerBuilder, so it runs again on every re-initialization.
 */
class TvPlayerProvider(
    context: Context,
    val providerScope: CoroutineScope,
    private val retryCount: Int = 3,
    private val retryDelayMs: Long = 200,
    private val builder: MediaSessionPlayerBuilder.() -> Unit,
) {

    private val updater = SingleEventSender<Unit>(senderScope = providerScope)
    /**
     * Jobs launched by awaitInitializingAndAddToPendingAction, keyed so clearPendingTasks can
     * cancel them all; a job removes its own key once its block has run.
     */
    val pendingTasks = hashMapOf<Any, Job>()

    /**
     * flowOf(Unit) triggers the initial build and each updater event triggers a rebuild;
     * transformLatest cancels a build still running when a new trigger arrives.
     */
    val playerState: StateFlow<State> = merge(flowOf(Unit), updater.observe())
        .transformLatest {
            emit(State.Initializing)
            val initializeResult = retry(retryCount, retryDelayMs) {
                val builder = MediaSessionPlayerBuilder(
                    context.applicationContext,
                    TvPlaybackService::class.java,
                )
                builder.builder()
                val player = builder.build()
                player.setSessionManagerEnabling(true)
                player
            }
            val state = if (initializeResult.isSuccess) {
                State.Initialized(initializeResult.getOrThrow())
            } else {
                // A failed Result carries the exception from the last attempt, which is wrapped
                // and logged before Failed is emitted.
                val e = PlayerInitializationException(initializeResult.exceptionOrNull())
                ExceptionLogger.recordException(e)
                State.Failed(e)
            }
            emit(state)
        }
        .onEach {
            // The stored task runs once, with the first player that reaches Initialized, and is
            // then cleared. Mended: it is cleared before it runs, so a task it stores in turn (the state still
            // reads Initializing here, as when the controller's open-video task starts the video) is kept and
            // run with this player too instead of being dropped.
            if (it is State.Initialized) {
                generateSequence { executeOnInitializedTask.also { executeOnInitializedTask = null } }.forEach { task -> task(it.player) }
            }
        }
        .stateIn(providerScope, SharingStarted.Eagerly, State.Initializing)

    /**
     * Holds at most one callback; a later executeOnPlayerInitialized call overwrites one still
     * waiting.
     */
    private var executeOnInitializedTask: ((MediaSessionPlayer) -> Unit)? = null

    class PlayerInitializationException(throwable: Throwable?) : Exception(throwable)

    sealed interface State {
        /**
         * Null for Initializing and Failed, so callers can read a player without matching on the
         * state.
         */
        val player: MediaSessionPlayer?
            get() = (this as? Initialized)?.player

        data class Initialized(
            override val player: MediaSessionPlayer,
        ) : State

        data class Failed(val exception: Throwable?) : State
        object Initializing : State
    }

    fun reInitPlayer() {
        updater.call()
    }

    fun clearPendingTasks() {
        pendingTasks.entries.forEach {
            it.value.cancel()
        }
        pendingTasks.clear()
    }

    fun clearInitializationTask() {
        executeOnInitializedTask = null
    }

    /**
     * Suspends until the state is Initialized, returning at once if it already is, and runs block
     * with that player exactly once.
     */
    suspend fun awaitInitializing(block: (player: MediaSessionPlayer) -> Unit) {
        playerState.filterIsInstance<State.Initialized>().first().let { state ->
            block(state.player)
        }
    }

    inline fun awaitInitializingAndAddToPendingAction(
        key: Any,
        crossinline block: (player: MediaSessionPlayer) -> Unit
    ) {
        // Launched in providerScope, so the caller returns immediately and the block runs later on
        // that scope.
        pendingTasks[key] = providerScope.launch {
            playerState.filterIsInstance<State.Initialized>().first().let { state ->
                block(state.player)
            }
            pendingTasks.remove(key)
        }
    }

    inline fun <reified T : MediaSessionPlayerClientPlugin> awaitInitializingWithPendingInvokePlugin(
        key: Any,
        crossinline block: T.() -> Unit
    ) {
        awaitInitializingAndAddToPendingAction(key) { player ->
            val clientPlugin = player.plugins.let {
                val plugin =
                    it.find { plugin -> plugin is T } as? T
                plugin
                    ?: error("${T::class.java} plugin not attached to the player")
            }
            block(clientPlugin)
        }
    }

    /**
     * Waits for a player before clearing queued work and releasing it; if no player ever reaches
     * Initialized, this job keeps waiting and nothing is released.
     */
    fun release() {
        providerScope.launch {
            awaitInitializing { player ->
                clearPendingTasks()
                clearInitializationTask()
                player.release()
            }
        }
    }

    fun executeOnPlayerInitialized(block: (player: MediaSessionPlayer) -> Unit) {
        when (val state = playerState.value) {
            // While initializing, the block waits for the onEach step; in Failed it is stored and
            // a rebuild is requested so it can still run.
            State.Initializing -> this.executeOnInitializedTask = block
            is State.Failed -> {
                this.executeOnInitializedTask = block
                reInitPlayer()
            }

            is State.Initialized -> {
                block(state.player)
            }
        }
    }

    // Runs block at least once and up to count times, waiting delayMs after each failure
    private suspend fun <T> retry(
        count: Int,
        delayMs: Long,
        block: suspend () -> T
    ): Result<T> {
        // With count 3 there are up to three attempts and, if all fail, three waits of delayMs,
        // including one after the last attempt; a count of 0 or less still gives one attempt.
        val countReal = count.coerceAtLeast(1)
        var result: Result<T>
        var i = 0
        do {
            result = runCatching { block() }
            if (result.isSuccess) break
            delay(delayMs)
            i++
        } while (i < countReal)
        return result
    }
}
