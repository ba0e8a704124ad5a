/*
 * Reports a fixed SDK version string through getData, taken from a compile-time constant in the
 * companion object.
 */
package ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.permanent

import ru.renritec.adsdk.shared.dataprovider.DataProvider

internal class SdkVersionProvider : DataProvider<String> {

    companion object {
        private const val SDK_VERSION = "android_1.7.0"
    }

    override fun getData(): String = SDK_VERSION

}
