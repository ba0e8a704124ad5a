package ru.renritec.app.mapper

import ru.renritec.multiplatform.shared.video.likes.mapper.PlatformStateMapper
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreState

class TvLikesStateMapper: PlatformStateMapper {
    override fun map(state: LikesStoreState): LikesStoreState {
        // If an id appears in both lists, the positive default wins because that branch is checked
        // first.
        val positiveEmojisIds = state.positiveEmojis.map { it.id }
        val negativeEmojisIds = state.negativeEmojis.map { it.id }
        val emojiId = state.emojiId
        // Если пользователь уже отмечал эмоцию, то эмодзи будет не пустое.
        // Тогда нужно выбрать соответствующее типу эмодзи значение эмоции по умолчанию.
        // Если он не отмечал, то возвращается -1.
        val newEmojiId = when {
            emojiId in positiveEmojisIds -> state.defaultPositiveId ?: -1
            emojiId in negativeEmojisIds -> state.defaultNegativeId ?: -1
            else -> -1
        }

        // Only emojiId is replaced; copy keeps every other field of the state.
        return state.copy(emojiId = newEmojiId)
    }
}
