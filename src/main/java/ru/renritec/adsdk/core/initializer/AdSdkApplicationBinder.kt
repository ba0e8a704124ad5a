package ru.renritec.adsdk.core.initializer

import android.app.Application
import android.content.Context
import ee.v1_2
import androidx.startup.Initializer as b_2

class AdSdkApplicationBinder : b_2<Unit> {
    override fun create(context: Context) {
        // Keeps the application-wide context instead of the caller's; the cast throws if it is not
        // an Application.
        v1_2.a = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out b_2<*>>> = emptyList()
}
