package ru.renritec.main.feature.videostreaming.core.api

import ru.renritec.ktorfit.internal.KtorfitService
import ru.renritec.ktorfit.internal.KtorfitServiceProxy

/**
 * Implements [StreamApi] from its request annotations (the class Ktorfit's code generation would
 * write); Ktorfit.create gives it the client that runs them.
 */
class _StreamApiImpl private constructor(proxy: KtorfitServiceProxy<StreamApi>) :
    StreamApi by proxy.service, KtorfitService by proxy {

    constructor() : this(KtorfitServiceProxy(StreamApi::class))
}
