package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

/**
 * События интервалов статистики
 */
internal sealed class IntervalsStatEvent: SourceEvent() {

    /**
     * Начался период
     */
    data object IntervalStarted: IntervalsStatEvent()

    /**
     * Закончился период
     */
    data object IntervalFinished: IntervalsStatEvent()

}
