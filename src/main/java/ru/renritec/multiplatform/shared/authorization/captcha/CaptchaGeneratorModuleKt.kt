/*
 * Registers a single CaptchaGenerator in Koin, built on first request from the container's
 * NetworkClient and RenritecHostProvider and reused afterwards.
 */
package ru.renritec.multiplatform.shared.authorization.captcha

import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val captchaGeneratorModule = module {
    single<CaptchaGenerator> {
        val networkClient = get<NetworkClient>()
        val hostProvider = get<RenritecHostProvider>()
        CaptchaGenerator(networkClient, hostProvider)
    }
}
