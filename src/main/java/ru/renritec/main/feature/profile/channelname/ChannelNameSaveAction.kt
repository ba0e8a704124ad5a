/*
 * Handles a save click on the channel name form. A blank name opens a confirmation dialog instead
 * of saving. An unchanged name does nothing, and any other name is tracked in both analytics
 * channels before it is passed to updateChannelName.
 */
package ru.renritec.main.feature.profile.channelname

import channelanalytics.ChannelNameAnalytics
import channelanalytics.ChannelNameAnalyticsEvent
import ru.renritec.common.navigation.args.ConfirmationDialogArgs
import strings.ResourceKeys

internal suspend fun ChannelNameViewModel.saveChannelName() {
    val channelName = formState().channelName
    if (channelName.isBlank()) {
        navigator.toConfirmationDialog(
            ConfirmationDialogArgs(
                title = StringResources.getString(2131886289, resources),
                positiveText = resources.getString(ResourceKeys.dialogConfirmText),
                statName = "CHANNEL_NAME_DIALOG",
            )
        )
    } else if (channelName != formState().originalName) {
        analytics.analyticsManager.trackEvent(ChannelNameAnalyticsEvent.SaveClick)
        analytics.statTracker.track(ChannelNameAnalytics.SaveStat)
        updateChannelName(channelName)
    }
}
