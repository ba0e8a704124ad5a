/*
 * AndroidX Startup initializer that returns the KtorClientFactory object and depends on no other
 * initializer.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory

import android.content.Context
import androidx.startup.Initializer

class KtorClientFactoryInitializer : Initializer<KtorClientFactory> {

    override fun create(context: Context) = KtorClientFactory

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
