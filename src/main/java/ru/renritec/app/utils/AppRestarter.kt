/*
 * Contract for restarting the whole application with a single call.
 */
package ru.renritec.app.utils

interface AppRestarter {
    fun restartApp()
}
