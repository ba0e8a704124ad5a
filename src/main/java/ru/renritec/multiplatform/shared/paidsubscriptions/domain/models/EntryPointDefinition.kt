package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * Базовый интерфейс для определений точек входа.
 *
 * @see EntryPointArgs
 * @see SubscriptionEntryPoint
 */
interface EntryPointDefinition {
    /**
     * Признак, что точка входа открывает WebView напрямую.
     */
    val shouldOpenWebViewDirectly: Boolean

    /**
     * Создаёт [SubscriptionEntryPoint] из аргументов.
     *
     * @param args Аргументы, содержащие данные для конкретной точки входа
     */
    operator fun invoke(args: EntryPointArgs): SubscriptionEntryPoint

    /**
     * Called on the interface itself, so a name can be resolved without having any definition
     * instance.
     */
    companion object {
        /**
         * Находит точку входа по имени; для неизвестного имени или `null` возвращает `null`.
         */
        fun resolveFromString(string: String?): EntryPointDefinition? {
            // Matching is exact and case-sensitive, and each string equals the name of the object
            // it returns. An entry point without a branch here always resolves to null, as does
            // any other spelling.
            return when (string) {
                "VideoAdvert" -> SubscriptionEntryPoint.VideoAdvert
                "PopupDeeplinkPremiumPaymentFlow" -> SubscriptionEntryPoint.PopupDeeplinkPremiumPaymentFlow
                "VideoSubscriptionStub" -> SubscriptionEntryPoint.VideoSubscriptionStub
                "BackgroundPlaybackPopup" -> SubscriptionEntryPoint.BackgroundPlaybackPopup
                "PlaylistSubscriptionButton" -> SubscriptionEntryPoint.PlaylistSubscriptionButton
                "VideoDownloadButton" -> SubscriptionEntryPoint.VideoDownloadButton
                "MyDownloads" -> SubscriptionEntryPoint.MyDownloads
                "PopupDeeplinkPremiumPurchase" -> SubscriptionEntryPoint.PopupDeeplinkPremiumPurchase
                "SkipIntroAndTitlesPopup" -> SubscriptionEntryPoint.SkipIntroAndTitlesPopup
                else -> null
            }
        }
    }
}
