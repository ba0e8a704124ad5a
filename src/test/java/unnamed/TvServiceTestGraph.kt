package unnamed

import android.content.Context
import org.koin.dsl.module
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * For tests that build the TV playback service without the app's start: the request executor the app's Dagger
 * component gives (the service's own setup installs the video plugin, which stands on it; nothing is asked).
 */
fun tvServiceExecutorModule(context: Context) = module { single { RtNetworkExecutor(context, Endpoint("127.0.0.1", "api/", SCHEME.HTTP)) } }
