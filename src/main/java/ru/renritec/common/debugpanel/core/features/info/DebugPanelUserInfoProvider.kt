package ru.renritec.common.debugpanel.core.features.info

/**
 * Сбор информации о юзере для дебаг панели.
 */
interface DebugPanelUserInfoProvider {
    suspend fun getAuthInfo(): List<String>
}
