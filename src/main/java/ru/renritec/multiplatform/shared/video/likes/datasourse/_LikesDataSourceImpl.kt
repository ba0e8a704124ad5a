package ru.renritec.multiplatform.shared.video.likes.datasourse

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [LikesDataSource] from its request annotations; Ktorfit.create gives it the client that runs them.
 */
class _LikesDataSourceImpl private constructor(proxy: KtorfitServiceProxy<LikesDataSource>) :
    LikesDataSource by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(LikesDataSource::class))
}
