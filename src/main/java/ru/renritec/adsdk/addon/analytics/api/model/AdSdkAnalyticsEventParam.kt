package ru.renritec.adsdk.addon.analytics.api.model

/**
 * Динамические праметры для событий аналитики в приложении, используются в AdsAnalyticsDetails
 * [value] - id параметра
 */
@JvmInline
public value class AdSdkAnalyticsEventParam(val value: Int) {

    /**
     * Ids run from 0 to 12 and serve as the Int keys of AdSdkAnalyticsEvent.params. Values in that
     * map are always strings. Numeric params such as AD_ID, CAMPAIGN_ID or AD_DUR (milliseconds)
     * arrive as text and must be parsed.
     */
    companion object {
        /**
         * ads_request_id - уникальный идентификатор запроса рекламы generate _id
         */
        val ADS_REQUEST_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 0)

        /**
         * ads_urltemplate_id - id template площадки с/без pre-roll
         */
        val ADS_URL_TEMPLATE_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 1)

        /**
         * ads_format: Stroka, формат рекламы, если preroll, dre-roll name паузы в остальных случаях
         */
        val AD_FORMAT: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 2)

        /**
         * ads_owner_id - Int, id рекламного владельца (ssp)
         */
        val ADS_OWNER_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 3)

        /**
         * ad_id - Int, – id рекламы
         */
        val AD_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 4)

        /**
         * campaign_id - Int, – id рекламной кампании
         */
        val CAMPAIGN_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 5)

        /**
         * ad_dur - ms, длительность рекламы
         */
        val AD_DUR: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 6)

        /**
         * skiptime, Int – время пропуска
         */
        val ADS_SKIPT: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 7)

        /**
         * Со стороны сервера будем использовать только значение vast_wof, доп параметры передавать можно, для этого в ssp example добавляем поле vast_wof	1 или 0 и обрабатываем эти данные на клиенте
         */
        val ADS_FRAMEWORK: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 8)

        /**
         * ad_trace_id - id трейса на этапе разговора по сокетам, если известен
         */
        val AD_TRACE_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 9)

        /**
         * ad_error_code - код ошибки
         */
        val AD_ERROR_CODE: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 10)

        /**
         * This is id 11. Keep it unique, since params entries are matched by this number alone.
         */
        val ADS_SECTION: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 11)

        /**
         * id правила рекламной рулетки
         */
        val RULE_ID: AdSdkAnalyticsEventParam = AdSdkAnalyticsEventParam(value = 12)
    }
}
