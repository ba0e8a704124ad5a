package ru.renritec.mutliplatform.core.platformutils

import java.util.TimeZone

/**
 * Whole hours of the default raw offset, read once, e.g. 10800000 ms gives 3.
 */
private val timeZone: Int by lazy {
    TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
}

/**
 * Время в миллисекундах с начала эпохи
 */
fun getSystemTimeInMillis() =
    System.currentTimeMillis()

/**
 * Смещение от часового пояса по Гринвичу
 */
fun getSystemTimeZone() =
    timeZone.toString()
