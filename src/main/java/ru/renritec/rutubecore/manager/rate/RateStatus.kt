package ru.renritec.rutubecore.manager.rate

/**
 * Gson stores these by name, so renaming one invalidates saved choices.
 */
enum class RateStatus {

    /**
     * Пока ещё не предложили оценить приложение
     */
    NOT_OFFERED,

    /**
     * Предложено оценить позже
     */
    LATER,

    /**
     * Никогда не предлагать оценку
     */
    NEVER,

    /**
     * Уже оценил
     */
    RATED
}
