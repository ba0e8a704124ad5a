package ru.renritec.multiplatform.shared.video.serialcontent.domain

import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

/**
 * Whether the serial already loaded holds the video: the video it was loaded for or one of its
 * seasons' loaded episodes (written from SerialContentManagerImpl).
 */
internal class IsSerialContentContainsVideoUseCase {

    operator fun invoke(videoId: String, serialContent: SerialContent): Boolean {
        if (serialContent.contentStatus != SerialContent.SerialContentStatus.Available) return false
        return serialContent.initializedVideoId == videoId ||
            serialContent.seasons.values.any { paginator -> paginator.state.items.any { it.videoId == videoId } }
    }
}
