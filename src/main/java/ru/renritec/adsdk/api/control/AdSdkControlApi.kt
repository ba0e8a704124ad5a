package ru.renritec.adsdk.api.control

import androidx.media3.common.Player

/**
 * Управление жизненным циклом AdSdk
 */
interface AdSdkControlApi {

    /**
     * Позволяет выполнить действие после завершения показа рекламы.
     * Проще говоря, если в момент вызова шёл показ рекламы, то `action` исполнится после него.
     * Если показа рекламы не было, то `action` исполнится без ожидания.
     * @param player - плеер, на котором идёт показ рекламы
     * @param action - действие, которое нужно выполнить
     */
    fun closeAdsThenExecute(player: Player, action: () -> Unit)

    /**
     * Позволяет немедленно уничтожить AdSdk.
     */
    fun wipeAdSdkNow()
}
