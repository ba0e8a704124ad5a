package ru.renritec.player.analytics.options.based.core.eventsource

/**
 * SourceEvent models of events fired by [EventsSource]
 * */
interface SourceEvent
