/*
 * Sets up the process-wide ProcessKeepScreenManager through androidx.startup when the app starts.
 * create succeeds only when the initializer runs eagerly from the manifest's
 * InitializationProvider entry. A lazy call through AppInitializer instead throws an
 * IllegalStateException whose message shows the meta-data entry to add. The manager is a singleton
 * object, so create initializes that one instance with the context and returns it.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.core

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer

class ProcessKeepScreenManagerInitializer : Initializer<ProcessKeepScreenManager> {

    override fun create(context: Context): ProcessKeepScreenManager {
        // Only supported when registered for eager initialization through androidx.startup
        if (AppInitializer.getInstance(context).isEagerlyInitialized(ProcessKeepScreenManagerInitializer::class.java)) {
            val manager = ProcessKeepScreenManager
            manager.initialize(context)
            return manager
        } else {
            error(
                "ProcessKeepScreenManagerInitializer cannot be initialized lazily.\n" +
                        "               Please ensure that you have:\n" +
                        "               <meta-data\n" +
                        "                   android:name='ru.renritec.player.plugins.keepscreenwhenplaying.core.ProcessKeepScreenManagerInitializer'\n" +
                        "                   android:value='androidx.startup' />\n" +
                        "               under InitializationProvider in your AndroidManifest.xml"
            )
        }
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
