/*
 * AppConfig variant that always reports the development host as in use.
 */
package ru.renritec.app.config

internal class DebugAppConfig: AppConfig {
    override val isDevHost: Boolean = true
}
