package ru.renritec.common.navigation

import java.io.Serializable

/**
 * Содержит уникальный идентификатор транзакции которой накладывают [Screen],
 * таким образом у одного и того же экрана могут
 * существовать две разных транзакции с разными [ScreenTransactionIdentifier.identifier]
 */
interface ScreenTransactionIdentifier {
    /**
     * Null unless overridden; override it to tell transactions of one screen apart.
     */
    val identifier: Serializable?
        get() = null
}
