/*
 * Defines each analytics event the channel settings screen emits as a subclass of AnalyticsEvent.
 * Each one passes an event name, an action and optional key–value properties to the base
 * constructor.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics

import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/**
 * Sealed, so the event set is closed; props is spread back into the base class vararg.
 */
internal sealed class ChannelSettingsAnalyticsEvents(
    name: String,
    action: String,
    vararg props: Pair<String, Any>
) : AnalyticsEvent(name, action, *props) {

    /**
     * Text edits are classes because each carries the new value as a property; the clicks and
     * image changes are singletons with no properties.
     */
    class NameChanged(
        newChannelName: String,
    ) : ChannelSettingsAnalyticsEvents(
        name = "channel_settings",
        action = "name",
        props = *arrayOf(
            "name" to newChannelName,
        ),
    )

    class DescriptionChanged(
        newDescriptionName: String,
    ) : ChannelSettingsAnalyticsEvents(
        name = "channel_settings",
        action = "description",
        props = *arrayOf(
            "description" to newDescriptionName,
        ),
    )

    object DonateClick : ChannelSettingsAnalyticsEvents(
        name = "channel_settings",
        action = "donate",
    )

    object OfficialStatusClick : ChannelSettingsAnalyticsEvents(
        name = "channel_settings",
        action = "official_status",
    )

    /**
     * Avatar and background changes use the separate event name channel_settings_avatar, unlike
     * the other four events.
     */
    object AvatarChanged : ChannelSettingsAnalyticsEvents(
        name = "channel_settings_avatar",
        action = "changed_avatar",
    )

    object BackgroundChanged : ChannelSettingsAnalyticsEvents(
        name = "channel_settings_avatar",
        action = "changed_background",
    )
}
