package ru.renritec.multiplatform.shared.vpnbanner.data.local

/**
 * Хранилище инфы о закрытии баннера
 */
interface VpnBannerDismissedDataSource {

    /**
     * Возвращает флаг закрытия баннера
     */
    suspend fun isDismissed(): Boolean

    /**
     * Сохраняет информацию о закрытии
     */
    suspend fun dismiss()
}
