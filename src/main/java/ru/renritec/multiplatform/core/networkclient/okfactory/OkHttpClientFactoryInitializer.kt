/*
 * Startup component that calls OkHttpClientHolder.initialize() when created, ignores the context,
 * and names no initializers it must run after.
 */
package ru.renritec.multiplatform.core.networkclient.okfactory

import android.content.Context
import unnamed.ComponentInitializer
import unnamed.OkHttpClientHolder

internal class OkHttpClientFactoryInitializer : ComponentInitializer {

    override fun create(context: Context) {
        OkHttpClientHolder.initialize()
    }

    override fun dependencies(): List<Class<out ComponentInitializer>> = emptyList()
}
