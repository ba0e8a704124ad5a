/*
 * Receives login clicks, each passed along with an OpenAuthSource value.
 */
package ru.renritec.rutubecore.analytics.auth

import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource

interface AuthEventLogger {

    fun onLoginClick(source: OpenAuthSource)
}
