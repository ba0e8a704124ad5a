package ru.renritec.main.feature.comments

/**
 * Интерфейс, который отвечает за получение сигналов об открытии/закрытии
 * комментариев
 */
@Suppress("UndocumentedPublicFunction")
interface CommentsHost {
    /**
     * Показать комментарии
     */
    fun showComments(commentsMode: CommentsMode)

    /**
     * Скрыть комментарии
     */
    fun hideComments(commentsMode: CommentsMode)
}
