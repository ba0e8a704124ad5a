package ru.renritec.multiplatform.shared.video.reactions.store

import ru.renritec.multiplatform.core.mvicore.Store

/**
 * Интерфейс, описывающий Store с реакциями пользователя на видео
 */
interface VideoReactionsStore : Store<VideoReactionsStoreState, VideoReactionsStoreAction, VideoReactionsStoreEffect>
