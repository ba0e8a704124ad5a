package unnamed

import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatStoreFactory
import ru.renritec.player.plugin.renritec.description.feature.chat.DescriptionFeatureChat

/** The phone description's live chat (part mchatinput): a live video's chat in the description, its input in a dialog. */
val mchatinputGraphModule = module {
    // Over its own broadcast chat store, as SetupRenritecDescriptionPlugin1 builds it (the store factory in
    // livestreamGraphModule). The tree has no chat feature toggle (its FeatureToggleProvider.isChatEnabled), so the chat is on.
    single { DescriptionFeatureChat(broadcastChatStore = get<BroadcastChatStoreFactory>().create(), customScreenRouter = get(), isChatEnabled = true) }
}
