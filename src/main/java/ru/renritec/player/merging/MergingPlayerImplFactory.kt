/*
 * Builds a MergingPlayerImpl from the given configuration after checking it, and wires one group
 * of helpers that the components share. The checks run first, so a bad configuration throws
 * BadConfigurationException before anything is created. The prepare holder is built before the
 * buffering and exception holders because both read it. One listener set is passed to those
 * holders and to the listeners manager. The targets become a list whose order matches the computed
 * starting index.
 */
package ru.renritec.player.merging

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.player.merging.exceptions.BadConfigurationException
import ru.renritec.player.merging.listener.PlayerListenersManager
import ru.renritec.player.merging.listener.helpers.PlayerBufferingStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerExceptionStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerPrepareStateHolder
import ru.renritec.player.merging.plugins.MergingPlayerPlugin
import ru.renritec.player.merging.plugins.MergingPlayerPluginsManager
import ru.renritec.player.merging.targets.PlayerTarget
import ru.renritec.player.merging.targets.PlayerTargetsManager

internal fun MergingPlayer(
    context: Context,
    plugins: Set<MergingPlayerPlugin>,
    targets: Set<PlayerTarget<*>>,
    playerScope: CoroutineScope,
    startedPlayerTargetTag: String?,
    componentLifecycleOwner: LifecycleOwner,
    maxParallelSourceFetchingCount: Int,
    isRatioAndProgressUpdaterEnabled: Boolean,
    isMediaTransactionsSchedulerEnabled: Boolean,
    schedulerPositionDeltaForStartFetchingMs: Long,
    isNeedPausePlayerOnSwitchingInBackground: Boolean,
): MergingPlayer {
    checkTargets(targets)
    checkPluginsConfiguration(plugins)
    checkSchedulerPositionDeltaForStartFetchingMs(schedulerPositionDeltaForStartFetchingMs)

    // linkedSetOf keeps insertion order and drops duplicates. This one instance goes to both
    // holders and the listeners manager, so they all see the same listeners.
    val listeners: MutableSet<Player.Listener> = linkedSetOf()

    // One instance is shared with the buffering, exception, plugins and targets managers, so all
    // of them read a single prepared flag.
    val prepareStateHolder = PlayerPrepareStateHolder()
    val bufferingStateHolder = PlayerBufferingStateHolder(
        listeners,
        prepareStateHolder,
    )
    val exceptionStateHolder = PlayerExceptionStateHolder(
        listeners,
        prepareStateHolder,
    )

    val listenersManager = PlayerListenersManager(
        listeners,
        playerScope,
        prepareStateHolder,
        bufferingStateHolder,
        exceptionStateHolder,
    )

    val pluginsManager = MergingPlayerPluginsManager(
        plugins = plugins,
        prepareStateHolder = prepareStateHolder,
        contentDispatcher = configureContentLoaderDispatcher(maxParallelSourceFetchingCount),
        isMediaTransactionsSchedulerEnabled = isMediaTransactionsSchedulerEnabled,
        schedulerPositionDeltaForStartFetchingMs = schedulerPositionDeltaForStartFetchingMs,
    )

    // toList and indexOfFirst both follow the set's iteration order, so the computed index points
    // at the same target in this list.
    val preparedTargets = targets.toList()
    val startedTargetTag = calculateStartedTargetIndex(targets, startedPlayerTargetTag)

    val targetsManager = PlayerTargetsManager(
        startedTargetTag,
        preparedTargets,
        playerScope,
        prepareStateHolder,
        componentLifecycleOwner,
        isNeedPausePlayerOnSwitchingInBackground,
    )

    return MergingPlayerImpl(
        context = context,
        playerScope = playerScope,
        targetsManager = targetsManager,

        pluginsManager = pluginsManager,

        prepareStateHolder = prepareStateHolder,
        exceptionStateHolder = exceptionStateHolder,

        playerListenerManager = listenersManager,
        bufferingStateHolder = bufferingStateHolder,

        attachedLifecycleOwner = componentLifecycleOwner,
        isRatioAndProgressUpdaterEnabled = isRatioAndProgressUpdaterEnabled,
    )
}

/**
 * An empty set is rejected; otherwise the default index 0 would point at no target.
 */
private fun checkTargets(targets: Set<PlayerTarget<*>>) {
    if (targets.isEmpty()) {
        errorConfiguration("Player targets are empty. Set more targets.")
    }
}

/**
 * Zero and negative values throw; any positive value, even 1, passes.
 */
private fun checkSchedulerPositionDeltaForStartFetchingMs(schedulerPositionDeltaForStartFetchingMs: Long) {
    if (schedulerPositionDeltaForStartFetchingMs <= 0) {
        errorConfiguration("Time before end of content to start fetching next content source must be greater than 0")
    }
}

private fun calculateStartedTargetIndex(
    targets: Set<PlayerTarget<*>>,
    startedPlayerTargetTag: String?,
): Int {
    // A null tag selects index 0, the first target in iteration order.
    startedPlayerTargetTag ?: return 0 // Если не передали включать всегда первый

    // For example, targets tagged "a" and "b" with the tag "b" give 1; if two targets share a tag,
    // the first one wins.
    val preparedStartTargetIndex = targets.indexOfFirst {
        it.tag == startedPlayerTargetTag
    }

    // An unknown tag throws instead of falling back to the first target.
    if (preparedStartTargetIndex == -1) {
        errorConfiguration("Initial player target with tag:$startedPlayerTargetTag not found.")
    }

    return preparedStartTargetIndex
}

private fun checkPluginsConfiguration(plugins: Set<MergingPlayerPlugin>) {
    // Throws on the first pluginId held by more than one plugin, and the message names each
    // clashing plugin by its simple class name.
    plugins.groupBy { it.pluginId }
        .forEach { (key, value) ->
            if (value.size > 1) {
                // Не должно быть плагинов с одинаковым ид
                errorConfiguration("Plugins must have unique pluginId. Plugins with \"$key\": ${value.joinToString { plugin -> plugin.javaClass.simpleName }}")
            }
        }
}

private fun configureContentLoaderDispatcher(maxParallelSourceFetchingCount: Int): CoroutineDispatcher {
    if (maxParallelSourceFetchingCount <= 0) {
        errorConfiguration("maxParallelSourceFetchingCount must not be less 1")
    }
    // A count of 64 or more uses Dispatchers.IO unchanged; a smaller count such as 4 gets a view
    // that runs at most 4 coroutines at once.
    return if (maxParallelSourceFetchingCount >= 64) {
        Dispatchers.IO
    } else {
        Dispatchers.IO.limitedParallelism(maxParallelSourceFetchingCount)
    }
}

/**
 * Returns Nothing, so each call ends its branch by throwing.
 */
private fun errorConfiguration(message: String): Nothing {
    throw BadConfigurationException(message)
}
