package ru.renritec.player.analytics.options.based.core

/**
 * A stat event, known by the name under which the stat is configured and reported.
 */
abstract class StatEvent(val eventName: String)
