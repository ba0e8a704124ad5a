/*
 * Marker interface for channel-settings event logging; it declares no methods.
 */
package ru.renritec.rutubecore.analytics.profile.channelsettings

interface ChannelSettingsEventLogger
