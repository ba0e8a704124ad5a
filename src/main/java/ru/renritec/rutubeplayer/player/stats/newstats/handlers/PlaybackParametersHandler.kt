/*
 * Keeps the player's current speed, quality and subtitle settings as strings and saves each change
 * to the parameter storage as events arrive. Events are collected in the given scope from
 * construction onward. When a heartbeat interval starts, all three values are saved again. A reset
 * clears the values without saving anything.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.internal.f_2
import ru.renritec.core.utils.QualityUtils
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEvent
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.storage.ParamsStorage
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParameter

internal class PlaybackParametersHandler(
    scope: f_2,
    playerEventsNotifier: PlayerEventsNotifier,
    private val paramsStorage: ParamsStorage
) : StatsHandler(scope) {

    /**
     * Formats the speed coefficient with at most two decimals and a '.' separator, truncating
     * rather than rounding, so 1.259 becomes "1.25" and 1.0 becomes "1".
     */
    private val format = DecimalFormat("0.##",
        DecimalFormatSymbols().apply {
            decimalSeparator = '.'
        }).apply {
        roundingMode = RoundingMode.DOWN
    }

    /**
     * An empty string means no value has been seen yet or a reset cleared it; the heartbeat save
     * sends these values as they are.
     */
    private var subtitles = ""
    private var speed = ""
    private var quality = ""

    init {
        playerEventsNotifier
            .events()
            .onEach {
                val param = when (it) {
                    is PlayerEvent.SpeedChanged -> {
                        val currentSpeed = format.format(it.speed.coefficient)
                        // Speeds that format the same are skipped, so 1.001 after 1.0 (both "1")
                        // gives no second save.
                        if (currentSpeed == speed) return@onEach
                        speed = currentSpeed
                        StatParameter.SpeedParam(speed)
                    }
                    is PlayerEvent.QualityChanged -> {
                        // A null quality is ignored and keeps the previous value.
                        val skin = it.quality ?: return@onEach
                        quality = if (skin.auto) {
                            "auto"
                        } else {
                            QualityUtils.heightToQuality(skin.heightPixel, includeUnit = true)
                        }
                        StatParameter.QualityParam(quality)
                    }
                    is PlayerEvent.SubtitlesChanged -> {
                        val subtitles = it.subtitles
                        this.subtitles = when {
                            // Switched-off subtitles are stored as "0", null as an empty string,
                            // and any other track as its language title.
                            subtitles == RtVideoSub.subtitlesOff -> "0"
                            else -> subtitles?.langTitle.orEmpty()
                        }
                        StatParameter.SubtitlesParam(this.subtitles)
                    }
                    is PlayerEvent.PlayerReset -> {
                        speed = ""
                        quality = ""
                        subtitles = ""
                        // Nothing is saved here, so the next heartbeat sends empty values unless
                        // new events arrive first.
                        return@onEach
                    }
                    else -> return@onEach
                }
                paramsStorage.save(param)
            }
            .launchIn(scope)
    }

    // Saves the current parameters again when a heartbeat interval starts, unless told to skip.
    override suspend fun onHbIntervalStarted(skipSave: Boolean) {
        if (skipSave) return
        paramsStorage.save(StatParameter.SubtitlesParam(subtitles))
        paramsStorage.save(StatParameter.SpeedParam(speed))
        paramsStorage.save(StatParameter.QualityParam(quality))
    }
}
