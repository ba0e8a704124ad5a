package ru.renritec.player.downloadmanager.domain.model

import kotlin.jvm.JvmInline

/**
 * Время жизни данных на телефоне
 */
sealed interface DataPersistenceTime {
    /**
     * Время жизни данных - не ограничено
     */
    data object Infinity : DataPersistenceTime

    /**
     * Время жизни данных - ограничено
     * @param daysOfStorage - дни хранения данных на телефоне
     */
    @JvmInline
    value class Limited(
        val daysOfStorage: Int
    ) : DataPersistenceTime

    /**
     * Null for Infinity and for a Limited with zero or negative days, so null means unlimited.
     */
    fun getDaysOfStorage(): Int? {
        return (this as? Limited)?.daysOfStorage?.takeIf { it > 0 }
    }
}
