/*
 * Adds the install UUID as a device-id header to each outgoing request, and exposes the same UUID
 * by delegating to the provider.
 */
package ru.renritec.dranevik.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class RuPassDeviceIdInterceptorImpl(
    private val idProvider: RuPassIInstallUUIDProvider,
    appMetricIdProvider: RuPassAppMetricIdProvider?,
) : RuPassDeviceIdInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The provider is queried on every request, and addHeader keeps any existing header of the
        // same name rather than replacing it.
        val newRequest = chain
            .request()
            .newBuilder()
            .addHeader(HEADER_DEVICE_NAME, idProvider.provideInstallUUID())
            .build()
        return chain.proceed(newRequest)
    }

    companion object {
        private const val HEADER_DEVICE_NAME = "x-device-Id"
    }

    override fun provideInstallUUID(): String {
        return idProvider.provideInstallUUID()
    }
}
