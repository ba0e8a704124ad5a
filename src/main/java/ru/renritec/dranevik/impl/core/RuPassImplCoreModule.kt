/*
 * Builds a Koin module that wires the ruPass network core from caller-supplied settings and
 * providers. A TokenRepository singleton is built from them. The RuPassApi singleton reads tokens
 * through an AuthorizationProvider that delegates to that repository, and takes its Gson from the
 * singleton registered under gsonDateFormatQualifier.
 */
package ru.renritec.dranevik.impl.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.dranevik.api.DraneVikSettings
import ru.renritec.dranevik.api.RuPassVisitorIdProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.interceptors.RuPassAppMetricIdProvider
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.network.service.authorization.AuthorizationProvider
import ru.renritec.dranevik.token.TokenRepository

@JvmField
val gsonDateFormatQualifier: StringQualifier = named("gson_with_date_format")

/**
 * Базовые модули DI для ruPass
 */
internal fun ruPassImplCoreModule(
    settingsProvider: SettingsProvider,
    draneVikSettings: DraneVikSettings?,
    deviceIdInterceptor: RuPassDeviceIdInterceptor,
    visitorIdProvider: RuPassVisitorIdProvider,
    hostProvider: RenritecHostProvider,
    appMetricIdProvider: RuPassAppMetricIdProvider?,
    isOauth: Boolean,
    defaultParameters: Map<String, String>,
): Module {
    return module {
        single {
            // The visitor and app-metric ids are passed as lambdas, so they are read each time the
            // repository invokes them, while the install UUID is read once when the repository is
            // created.
            TokenRepository.createInstance(
                settingsProvider = settingsProvider,
                userAgent = draneVikSettings?.userAgent,
                deviceId = deviceIdInterceptor.provideInstallUUID(),
                hostProvider = hostProvider,
                appMetricIdProvider = appMetricIdProvider?.let { provider -> { provider.provideAppMetricId() } },
                visitorIdProvider = { visitorIdProvider.getUserID() },
                isOauth = isOauth,
                defaultParameters = defaultParameters
            )
        }
        // The pattern has no zone or fractional seconds, so dates are formatted and parsed in the
        // JVM default time zone.
        single(gsonDateFormatQualifier) { GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create() }
        single {
            RuPassApi.Builder(
                object : AuthorizationProvider {
                    // get() resolves the TokenRepository singleton when this provider object is
                    // created inside the RuPassApi factory.
                    private val tokenRepository: TokenRepository = get()
                    override fun getToken(): String? = tokenRepository.getTokenLegacy()
                    override fun refreshToken() {
                        tokenRepository.refreshTokenAsync()
                    }
                },
                deviceIdInterceptor,
                visitorIdProvider.interceptor,
                hostProvider,
                defaultParameters,
            )
                .setUserAgent(draneVikSettings?.userAgent)
                .setGsonProvider { get<Gson>(gsonDateFormatQualifier) }
                .build()
        }
    }
}
