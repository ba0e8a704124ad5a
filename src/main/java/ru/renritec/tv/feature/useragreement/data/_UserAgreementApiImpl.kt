package ru.renritec.tv.feature.useragreement.data

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [UserAgreementApi] from its request annotations; Ktorfit.create gives it the client that runs them.
 */
internal class _UserAgreementApiImpl private constructor(proxy: KtorfitServiceProxy<UserAgreementApi>) :
    UserAgreementApi by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(UserAgreementApi::class))
}
