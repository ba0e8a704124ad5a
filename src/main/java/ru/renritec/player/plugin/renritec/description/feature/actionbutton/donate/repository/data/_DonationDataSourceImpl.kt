package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [DonationDataSource] from its request annotations; Ktorfit.create gives it the client that runs them.
 */
class _DonationDataSourceImpl private constructor(proxy: KtorfitServiceProxy<DonationDataSource>) :
    DonationDataSource by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(DonationDataSource::class))
}
