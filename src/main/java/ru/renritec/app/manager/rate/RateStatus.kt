package ru.renritec.app.manager.rate

/**
 * Варианты ответа на запрос оценить приложение в маркете
 */
enum class RateStatus {
    // запрос даже не показывался
    NOT_OFFERED,

    // юзер нажал отложить оценку
    LATER,

    // юзер нажал никогда не оценивать
    NEVER,

    // юзер перешел в маркет оценивать
    RATED
}
