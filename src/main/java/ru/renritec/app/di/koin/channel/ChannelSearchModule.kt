/*
 * Koin module that binds ChannelSearchEventTracker to ChannelSearchEventTrackerImpl as a factory,
 * so each injection builds a new tracker.
 */
package ru.renritec.app.di.koin.channel

import org.koin.dsl.module
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTracker
import ru.renritec.app.ui.fragment.search.channel.analytics.ChannelSearchEventTrackerImpl

val channelSearchModule = module {
    factory<ChannelSearchEventTracker> { ChannelSearchEventTrackerImpl(analyticsProvider = get(), analyticsManager = get()) }
}
