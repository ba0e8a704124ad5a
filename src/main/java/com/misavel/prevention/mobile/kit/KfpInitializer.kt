/*
 * Component initializer that creates an SdkInitializer from the supplied Context and declares no
 * dependencies on other initializers.
 */
package com.misavel.prevention.mobile.kit

import android.content.Context
import com.misavel.prevention.SdkInitializer
import kotlin.reflect.KClass
import unnamed.ComponentInitializer

internal class KfpInitializer : ComponentInitializer {
    override fun create(context: Context) =
        SdkInitializer(context)

    override fun dependencies() = emptyList<KClass<out ComponentInitializer>>()
}
