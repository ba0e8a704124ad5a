package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters.interval

/**
 * Sealed, so a when over these events is exhaustive without an else branch.
 */
sealed class IntervalsStatEvent {
    object IntervalFinished : IntervalsStatEvent()
    class IntervalStarted protected constructor() : IntervalsStatEvent() //TODO maybe add some params
}
