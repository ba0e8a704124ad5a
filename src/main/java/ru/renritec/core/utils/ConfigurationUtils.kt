package ru.renritec.core.utils

import android.content.res.Configuration

/**
 * Возвращает `true`, если конфигурация принадлежит планшетному устройству.
 *
 * Телефонным устройством будет считаться то, у которого наименьшая ширина экрана меньше 600dp.
 * @see Configuration.smallestScreenWidthDp
 */
fun Configuration.isTablet(): Boolean = smallestScreenWidthDp >= 600
