/*
 * Tracks the player's size and picture-in-picture state and saves the matching SizeParams to
 * ParamsStorage only when they change. The size flow is debounced by 500 ms and deduplicated
 * before it reaches onHandlePlayerSize. The first size it delivers only sets currentParams and
 * saves nothing. While picture-in-picture is on, size events are ignored and pictureInPicture
 * params are saved instead. When a heartbeat interval starts, currentParams is written back if
 * storage holds something else.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PipModeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider
import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider.PlayerSize
import ru.renritec.rutubeplayer.player.stats.newstats.storage.ParamsStorage
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParameter.SizeParams

/**
 * Эта странная тварь следит за размером плеера
 */
class ScreenSizeHandler(
    scope: kotlinx.coroutines.internal.f_2,
    pipModeProvider: PipModeProvider,
    playerPlaceProvider: PlayerSizeProvider,
    private val paramsStorage: ParamsStorage
) : StatsHandler(scope) {

    init {
        // Only a size that holds for 500 ms passes, so minimized then maximized within 300 ms
        // yields one event.
        playerPlaceProvider.getPlayerSizeFlow()
            .debounce(500)
            .distinctUntilChanged()
            .onEach(::onHandlePlayerSize)
            .launchIn(scope)

        pipModeProvider.getPipModeFlow()
            .onEach {
                // The mode is set before the check, so a false emission only lets size updates
                // through again and saves nothing.
                setPipMode(it)
                if (isPipMode()) {
                    updateParams(SizeParams.pictureInPicture())
                }
            }
            .launchIn(scope)
    }

    // region :(
    private var pipMode: Boolean = false
    private var initialized: Boolean = false

    private var currentParams: SizeParams? = null

    private fun isPipMode(): Boolean = pipMode

    //endregion :(

    private suspend fun onHandlePlayerSize(size: PlayerSize) {
        // The first size after creation only records params, so storage is untouched until a real
        // change.
        if (initialized) {
            if (!pipMode) {
                // After picture-in-picture ends, currentParams stays pictureInPicture until a new
                // size is emitted, and that size is then saved.
                resolveParams(size).takeIf { it != currentParams }?.let {
                    currentParams = it
                    paramsStorage.save(it)
                }
            }
        } else {
            initialized = true
            currentParams = resolveParams(size)
        }
    }

    private suspend fun updateParams(params: SizeParams) {
        // Repeated picture-in-picture emissions save only once.
        if (currentParams != params) {
            currentParams = params
            paramsStorage.save(params)
        }
    }

    private fun setPipMode(value: Boolean) {
        pipMode = value
    }

    private fun resolveParams(size: PlayerSize): SizeParams {
        return when (size) {
            PlayerSize.MAXIMIZED -> SizeParams.maximized()
            PlayerSize.MINIMIZED -> SizeParams.minimized()
            PlayerSize.FULLSCREEN -> SizeParams.fullscreen()
        }
    }

    override suspend fun onHbIntervalStarted(enabled: Boolean) {
        // если в сторадже не текущие параметры размера,
        // возвращаем туда текущие
        val params = paramsStorage.get(SizeParams)
        // While no size has been seen, currentParams is null and nothing is restored.
        if (params != currentParams) currentParams?.let { paramsStorage.save(it) }
    }

}
