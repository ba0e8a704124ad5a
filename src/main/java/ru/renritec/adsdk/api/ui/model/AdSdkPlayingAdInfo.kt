package ru.renritec.adsdk.api.ui.model

/**
 * Модель-обёртка для сбора метаинформации о рекламном взаимодействии.
 * @param videoId - идентификатор видео
 * @param adGroupId - уникальный идентификатор рекламного блока.
 * @param adBreakIndex - позиция в блоке. Начинается с 0.
 * @param adGroupSize - количество элементов в блоке.
 * @param title - название рекламы.
 * @param cta - Call to Action, "призыв к действию".
 * Упрощённо - текст и клик по кнопке на рекламном включении.
 * @param vastDurationMs - продолжительность рекламы, указанная в параметрах vast.
 * @param skipOffsetMs - момент в миллисекундах, с которого пользователю выводится кнопка пропустить.
 * @param advertiserInfo - информация о рекламодателе и erid.
 * @param maxVolume - максимальный уровень громкости рекламы.
 */
data class AdSdkPlayingAdInfo(
    @JvmField val videoId: String,
    @JvmField val adGroupId: Long,
    @JvmField val adBreakIndex: Int,
    @JvmField val adGroupSize: Int,
    @JvmField val title: String,
    @JvmField val cta: Cta?,
    @JvmField val vastDurationMs: Long?,
    @JvmField val skipOffsetMs: Long?,
    @JvmField val advertiserInfo: AdvertiserInfo,
    @JvmField val maxVolume: Float,
) {

    /**
     * Not a data class, so equality is by reference: two AdSdkPlayingAdInfo with separately built
     * but identical Cta objects are unequal.
     */
    class Cta(
        @JvmField val text: String,
        @JvmField val clickable: Boolean,
    )

    /**
     * Also compared by reference in the outer equals; generalInfo and erid may each be null
     * independently.
     */
    class AdvertiserInfo(
        @JvmField val generalInfo: String?,
        @JvmField val erid: String?,
    )
}
