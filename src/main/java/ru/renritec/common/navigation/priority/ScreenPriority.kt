package ru.renritec.common.navigation.priority

/**
 * Equal priorities, e.g. MEDIUM vs MEDIUM, allow showing over but not blocking. Blocking needs a
 * strictly higher value.
 */
enum class ScreenPriority(val priority: Int) {
    NONE(0), // Нет приоритета
    LOW(25),
    MEDIUM(50),
    HIGH(75),
    CRITICAL(100);

    /**
     * Проверяем, может ли данный экран быть заблокирован другим, более приоритетным
     */
    fun canBeBlockedBy(other: ScreenPriority): Boolean = other.priority > this.priority

    /**
     * Проверяем, может ли экран показаться поверх другого
     */
    fun canShowOver(other: ScreenPriority): Boolean = this.priority >= other.priority
}
