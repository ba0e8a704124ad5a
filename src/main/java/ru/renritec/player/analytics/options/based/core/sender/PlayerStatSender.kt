/*
 * Declares a suspending sender that delivers one Stat together with its string parameters.
 */
package ru.renritec.player.analytics.options.based.core.sender

import ru.renritec.player.analytics.options.based.core.models.Stat

public interface PlayerStatSender {
    public suspend fun send(stat: Stat, parameters: Map<String, String>)
}
