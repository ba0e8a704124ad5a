/*
 * App Startup initializer that sets up the ProcessKeepScreenManager singleton with the Application
 * context and hands that object back as its result. It has no initializer dependencies.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.manager

import android.app.Application
import android.content.Context
import ru.renritec.player.plugins.keepscreenwhenplaying.core.ProcessKeepScreenManager
import androidx.startup.AppInitializer as a_2
import androidx.startup.Initializer as b_2

internal class ProcessKeepScreenManagerInitializer : b_2<ProcessKeepScreenManager> {
    override fun create(context: Context): ProcessKeepScreenManager {
        val initializationProvider: a_2 = a_2.getInstance(context)

        // Fails with IllegalStateException unless App Startup found this initializer through the
        // manifest, so a lazy run through AppInitializer is rejected.
        check(initializationProvider.isEagerlyInitialized(ProcessKeepScreenManagerInitializer::class.java)) {
            """ProcessKeepScreenManagerInitializer cannot be initialized lazily.
               Please ensure that you have:
               <meta-data
                   android:name='ru.renritec.player.plugins.keepscreenwhenplaying.manager.ProcessKeepScreenManagerInitializer'
                   android:value='androidx.startup' />
               under InitializationProvider in your AndroidManifest.xml"""
        }

        // The cast expects the application context to be an Application; otherwise it throws
        // ClassCastException.
        val context = context.applicationContext as Application

        return ProcessKeepScreenManager.apply {
            initialize(context)
        }
    }

    override fun dependencies(): List<Class<out b_2<*>>> {
        return emptyList()
    }
}
