package ru.renritec.core.ui

/**
 * Предок для всех кастомных экранов. Нужен для обработки backPressed.
 */
interface BackPressHandler {

    /**
     * @return true - если экран умеет обрабатывать backPress самостоятельно, false
     * если мы просто покажем, что потребляем нажатие и система закроет приложение.
     */
    fun onBackPressed(): Boolean
}
