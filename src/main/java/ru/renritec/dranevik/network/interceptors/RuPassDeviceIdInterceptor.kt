/*
 * Declares an OkHttp interceptor that also exposes the install UUID. Its factory hides the
 * implementation class, and the app metric provider it accepts may be null.
 */
package ru.renritec.dranevik.network.interceptors

import okhttp3.Interceptor

interface RuPassDeviceIdInterceptor :
    Interceptor,
    RuPassIInstallUUIDProvider {

    companion object {
        fun getInstance(
            installUUIDProvider: RuPassIInstallUUIDProvider,
            appMetricIdProvider: RuPassAppMetricIdProvider?,
        ): RuPassDeviceIdInterceptor = RuPassDeviceIdInterceptorImpl(
            idProvider = installUUIDProvider,
            appMetricIdProvider = appMetricIdProvider,
        )
    }
}
