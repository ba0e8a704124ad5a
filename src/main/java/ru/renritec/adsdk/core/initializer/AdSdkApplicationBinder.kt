/*
 * Runs at app startup through androidx Startup and passes the context to
 * ApplicationHolder.bindApplication.
 */
package ru.renritec.adsdk.core.initializer

import android.content.Context
import ru.renritec.adsdk.di.internal.ApplicationHolder
import androidx.startup.Initializer as b_2

class AdSdkApplicationBinder : b_2<Unit> {
    override fun create(context: Context) {
        ApplicationHolder.bindApplication(context)
    }

    /**
     * An empty list lets this initializer run without waiting on any other.
     */
    override fun dependencies(): List<Class<out b_2<*>>> = emptyList()
}
