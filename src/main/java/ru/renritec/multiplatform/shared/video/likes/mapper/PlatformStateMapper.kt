package ru.renritec.multiplatform.shared.video.likes.mapper

import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState

/**
 * Маппер, который платформа может использовать для преобразования состояния store.
 */
interface PlatformStateMapper {
    /**
     * Input and output share one type, so mappers can be chained or skipped.
     */
    fun map(state: LikesStoreState): LikesStoreState
}
