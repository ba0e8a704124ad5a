/*
 * Assembles a CaptchaGenerator from the shared network client and host: a Ktorfit timestamp data
 * source for that host feeds a TimestampRepository, which CaptchaGeneratorImpl uses with its
 * default secret key provider.
 */
package ru.renritec.multiplatform.shared.authorization.captcha

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.captcha.data.TimestampRepository
import ru.renritec.multiplatform.shared.authorization.captcha.data.remote.createTimestampRemoteDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun CaptchaGenerator(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
): CaptchaGenerator {
    val renritecHost = renritecHostProvider.renritecHost
    // Read from the global Koin context, so Koin must already be started with a KtorfitProvider
    // registered.
    val ktorfitProvider = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()
    val ds = createTimestampRemoteDataSource(
        ktorfitProvider.getKtorfit(renritecHost),
        networkClient as RequestExecutor,
    )
    val repository = TimestampRepository(dataSource = ds)
    return CaptchaGeneratorImpl(repository = repository)
}
