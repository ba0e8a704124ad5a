// The phone live streaming screen's Koin (part livestream): the stream chat store factory its chat view model
// (StreamChatViewModel) injects, as the first commit's KMPModule builds it over the chat config its singleChatConfig
// reads from the feature provider; the screen logger is the one the app's AppModule provides (BroadcastChatScreenLogger.STUB).
package unnamed

import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.rutubecore.application.kmp.singleChatConfig

val livestreamGraphModule = module {
    singleChatConfig()
    single {
        BroadcastChatStoreFactory(
            networkClient = get(),
            resourcesProvider = get(),
            renritecHostProvider = get(),
            broadcastChatConfig = get(),
            authorizationManager = get(),
            errorMessageResolver = get(),
            screenLogger = BroadcastChatScreenLogger.STUB,
        )
    }
}
