package ru.renritec.multiplatform.shared.video.comments.data

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [CommentsApi] from its request annotations; Ktorfit.create gives it the client that runs them.
 */
class _CommentsApiImpl private constructor(proxy: KtorfitServiceProxy<CommentsApi>) :
    CommentsApi by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(CommentsApi::class))
}
