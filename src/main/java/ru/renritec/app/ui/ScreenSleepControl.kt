/*
 * Lets callers allow or block the screen from going to sleep.
 */
package ru.renritec.app.ui

interface ScreenSleepControl {
    fun allowScreenSleep(allowed: Boolean)
}
