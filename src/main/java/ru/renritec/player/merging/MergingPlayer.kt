/*
 * Defines a media3 Player that is also a PlaybackProvider and switches among several player
 * targets, chosen by index or tag. The nested Builder gathers the context, targets, plugins,
 * plugin factories and tuning flags. build() turns the factories into plugins, creates a
 * main-thread coroutine scope and hands everything to MergingPlayer(...). Target lookup by tag is
 * implemented here on top of the targets list.
 */
package ru.renritec.player.merging

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.merging.exceptions.BadConfigurationException
import ru.renritec.player.merging.plugins.MergingPlayerPlugin
import ru.renritec.player.merging.targets.PlayerTarget

interface MergingPlayer : Player, PlaybackProvider {

    class Builder(
        @JvmField val context: Context,
        targets: List<PlayerTarget<*>>,
    ) {

        /**
         * Copied into a LinkedHashSet, so duplicate targets collapse while insertion order is
         * kept.
         */
        @JvmField val targets = targets.toMutableSet()
        @JvmField val plugins: MutableSet<MergingPlayerPlugin> = mutableSetOf()
        /**
         * Each factory's create() runs on every build() call, so its plugins are fresh for each
         * player, whereas instances in plugins are reused.
         */
        @JvmField val factories: MutableSet<MergingPlayerPlugin.Factory> = mutableSetOf()

        @JvmField var componentLifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        @JvmField var startedPlayerTargetTag: String? = null

        @JvmField var maxParallelSourceFetchingCount: Int = Int.MAX_VALUE
        @JvmField var isRatioAndProgressUpdaterEnabled = true
        @JvmField var isContentSourceFetchingEnabled: Boolean = false
        @JvmField var schedulerPositionDeltaForStartFetchingMs = 5_000L
        @JvmField var isNeedPausePlayerOnSwitchingInBackground: Boolean = true

        fun enableRatioAndProgressUpdater(isEnable: Boolean) = apply {
            this.isRatioAndProgressUpdaterEnabled = isEnable
        }

        fun enableContentSourceFetchingScheduler(isEnable: Boolean) = apply {
            this.isContentSourceFetchingEnabled = isEnable
        }

        fun setComponentLifecycleOwner(
            lifecycleOwner: LifecycleOwner
        ): Builder {
            this.componentLifecycleOwner = lifecycleOwner
            return this
        }

        @Throws(BadConfigurationException::class)
        fun build(): MergingPlayer {
            // The result is a Set, so a created plugin equal to one already in plugins is dropped.
            val allPlugins = plugins + factories.map { it.create() }
            // SupervisorJob keeps one failed child from cancelling the rest; Main.immediate skips
            // redispatch when already on the main thread.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            // Only the application context is passed on, so a short-lived Activity context is not
            // retained.
            return MergingPlayer(
                context.applicationContext,
                allPlugins,
                targets,
                scope,
                startedPlayerTargetTag,
                componentLifecycleOwner,
                maxParallelSourceFetchingCount,
                isRatioAndProgressUpdaterEnabled,
                isContentSourceFetchingEnabled,
                schedulerPositionDeltaForStartFetchingMs,
                isNeedPausePlayerOnSwitchingInBackground,
            )
        }
    }

    val scope: CoroutineScope
    val selectedPlayer: Player
    val selectedTarget: PlayerTarget<*>
    val targets: List<PlayerTarget<*>>
    /**
     * Попытка выбрать плеер из [targets] по [index]
     * @param index индекс плеера в [targets]
     */
    fun selectPlayer(index: Int)
    /**
     * Попытка выбрать плеер из [targets] по тегу [tag]
     * @param tag тег запрашиваемого плеера
     */
    fun selectPlayer(tag: String)
    /**
     * Попытка перевоспроизведения контента текущим плеером
     */
    fun reloadCurrentPlayer(forceReload: Boolean)

    /**
     * Linear search returning the first target with an equal tag in list order, or null when none
     * matches.
     */
    fun getPlayerTargetByTag(tag: String): PlayerTarget<*>? {
        return targets.find { target ->
            target.tag == tag
        }
    }
}
