/*
 * Declares a factory that builds a PlayerStatSender for a given Stat.
 */
package ru.renritec.player.analytics.options.based.core.sender

import ru.renritec.player.analytics.options.based.core.models.Stat

public interface PlayerStatSenderFactory {

    public fun createSender(stat: Stat): PlayerStatSender
}
