package ru.renritec.player.core.session.transaction

/**
 * Интерфейс транзакции
 */
interface MediaItemsTransaction
