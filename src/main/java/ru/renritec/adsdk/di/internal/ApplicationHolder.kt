/*
 * Keeps one process-wide Application in a companion lateinit field, and bindApplication must run
 * before any instance reads application.
 */
package ru.renritec.adsdk.di.internal

import android.app.Application
import android.content.Context

internal class ApplicationHolder {
    val application: Application
        get() = Companion._application

    companion object {
        private lateinit var _application: Application

        fun bindApplication(application: Context) {
            // The cast throws ClassCastException if the application context is not an Application.
            _application = application.applicationContext as Application
        }
    }
}
