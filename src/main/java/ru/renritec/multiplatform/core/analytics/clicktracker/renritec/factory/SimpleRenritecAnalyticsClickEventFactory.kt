package ru.renritec.multiplatform.core.analytics.clicktracker.renritec.factory

/**
 * Простая реализация фабрики событий для кастомного трекера [SimpleRenritecAnalyticsClickTracker].
 */
public class SimpleRenritecAnalyticsClickEventFactory {

    /**
     * Private companion with no members, so nothing is reachable through it.
     */
    private companion object
}
