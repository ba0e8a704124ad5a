package ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces

// Интерфейс для трекера скроллинга для аналитики.
interface AnalyticsScrollTracker {

    // Вызывать при срабатывании событий прокрутки к определённым процентам
    fun track(scrolledPercent: ScrolledPercent)

}
