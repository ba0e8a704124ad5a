/*
 * Calls AdSdk.init with the given context through androidx.startup and returns the AdSdk object
 * itself, with no initializers required first.
 */
package ru.renritec.adsdk.sdk.initializer

import android.content.Context
import androidx.startup.Initializer
import ru.renritec.adsdk.AdSdk

class AdSdkInitializer : Initializer<AdSdk> {
    override fun create(context: Context): AdSdk {
        AdSdk.init(context)
        return AdSdk
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
