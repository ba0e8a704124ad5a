package ru.renritec.rutubeapi.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.renritec.rutubeapi.manager.prefs.AppMetricIdProvider
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

/**
 * Adds the installation id (and the metrics device id, when there is one) to every request.
 */
class DeviceIdInterceptor(
    private val idProvider: IInstallUUIDProvider,
    private val appMetricIdProvider: AppMetricIdProvider?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .addHeader(HEADER_DEVICE_ID, idProvider.provideInstallUUID())
        appMetricIdProvider?.provideAppMetricId()?.takeIf { it.isNotEmpty() }?.let {
            builder.addHeader(HEADER_APPMETRIC_ID, it)
        }
        return chain.proceed(builder.build())
    }
}
