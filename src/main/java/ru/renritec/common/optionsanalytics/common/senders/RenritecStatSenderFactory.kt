/*
 * Picks the sender for a stat by its type: VideoStat goes to the default sender, VideoStatApi to
 * the analytics-manager sender.
 */
package ru.renritec.common.optionsanalytics.common.senders

import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSender
import ru.renritec.player.analytics.options.based.core.sender.PlayerStatSenderFactory

class RenritecStatSenderFactory(
    private val defaultStatSender: DefaultStatSender,
    private val appmetricaStatSender: AppmeticaStatSender,
) : PlayerStatSenderFactory {
    /**
     * The when has no else, so a new Stat subtype needs a branch here.
     */
    override fun createSender(stat: Stat): PlayerStatSender = when (stat) {
        is Stat.VideoStat -> defaultStatSender
        is Stat.VideoStatApi -> appmetricaStatSender
    }
}
