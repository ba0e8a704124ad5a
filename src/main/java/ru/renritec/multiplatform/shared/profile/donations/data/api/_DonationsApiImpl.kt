package ru.renritec.multiplatform.shared.profile.donations.data.api

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [DonationsApi] from its request annotations; Ktorfit.create gives it the client that runs them.
 */
class _DonationsApiImpl private constructor(proxy: KtorfitServiceProxy<DonationsApi>) :
    DonationsApi by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(DonationsApi::class))
}
