/*
 * Base for stat handlers that receive NewStatManager callbacks and run their work in a shared
 * coroutine scope.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManagerListener

abstract class StatHandler(
    protected val scope: CoroutineScope,
) : NewStatManagerListener
