package ru.renritec.app.ui.view.exceptions

/**
 * Используется для исключений изменения размеров контента во время скролла.
 */

internal class NestedScrollSizeChangedException(
        message: String?, cause: Throwable?
) : RuntimeException(message, cause)
