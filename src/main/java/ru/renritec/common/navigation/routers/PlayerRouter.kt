/*
 * Declares player navigation from screen args, with an optional analytics source defaulting to
 * null.
 */
package ru.renritec.common.navigation.routers

import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.rutubecore.manager.analytics.SourceFrom

interface PlayerRouter {

    fun toPlayerScreen(args: PlayerScreenArgs, sourceFrom: SourceFrom? = null)
}
