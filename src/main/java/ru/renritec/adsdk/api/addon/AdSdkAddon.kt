package ru.renritec.adsdk.api.addon

import ru.renritec.adsdk.shared.adplaylist.VideoTypeRule
import ru.renritec.adsdk.shared.analytics.AnalyticsGateway

/**
 * Родительский тип для всех аддонов.
 * Используется для предоставления интерфейсов для расширения возможностей SDK.
 */
interface AdSdkAddon {

    /**
     * Идентификатор для удобства поиска аддонов
     */
    val id: String

    /**
     * Аддон-возможность собирать аналитику.
     * @param analyticsGateway - объект, с помощью которого можно отправлять события аналитики.
     */
    interface AnalyticsAddon : AdSdkAddon {

        /**
         * Non-null, so an analytics addon must always supply a gateway.
         */
        val analyticsGateway: AnalyticsGateway
    }

    /**
     * Аддон-возможность парсить плейлист.
     */
    interface AdPlaylistParserAddon: AdSdkAddon {

        /**
         * Non-null rule that every parser addon must provide.
         */
        val videoTypeRule: VideoTypeRule
    }
}
