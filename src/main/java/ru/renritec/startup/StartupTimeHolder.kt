package ru.renritec.startup

/**
 * Хранилище времени запуска
 */
object StartupTimeHolder {
    /**
     * Set when the object is first accessed, not at process start.
     */
    val startStartupTimeMillis: Long = System.currentTimeMillis()
}
