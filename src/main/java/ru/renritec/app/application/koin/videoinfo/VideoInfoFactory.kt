/*
 * Koin factory that creates a VideoInfoLoader from the Context, RtNetworkExecutor and ApiConfig
 * resolved in the scope.
 */
package ru.renritec.app.application.koin.videoinfo

import android.content.Context
import api.ApiConfig
import kotlin.jvm.functions.Function2
import loader.VideoInfoLoader
import org.koin.core.scope.Scope
import params.InstanceParams
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * Instance parameters are ignored, and each call builds a new loader.
 */
internal val videoInfoFactory: Function2<Scope, InstanceParams, Any> = { scope, _ ->
    VideoInfoLoader(
        scope.get<Context>(),
        scope.get<RtNetworkExecutor>(),
        scope.get<ApiConfig>(),
    )
}
