/*
 * Two payload-free SourceEvent singletons mark an interval's start and finish, and since the class
 * is sealed, a when over them needs no else branch.
 */
package ru.renritec.player.analytics.options.based.renritec.eventsource

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

sealed class IntervalsSourceEvent: SourceEvent {

  data object IntervalStarted: IntervalsSourceEvent()
  data object IntervalFinished: IntervalsSourceEvent()
}
