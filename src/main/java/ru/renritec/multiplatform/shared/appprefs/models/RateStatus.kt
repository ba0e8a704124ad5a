package ru.renritec.multiplatform.shared.appprefs.models

/**
 * Статус диалога оценки приложения
 *
 * @property NOT_OFFERED Диалог оценки ещё не предлагался
 * @property LATER Пользователь выбрал «спросить позже»
 * @property NEVER Пользователь выбрал «никогда не спрашивать»
 * @property RATED Пользователь уже поставил приложению оценку
 */
enum class RateStatus {
    /**
     * Declaration order sets ordinals. Appending new constants keeps existing ordinals unchanged.
     */
    NOT_OFFERED,
    LATER,
    NEVER,
    RATED
}
