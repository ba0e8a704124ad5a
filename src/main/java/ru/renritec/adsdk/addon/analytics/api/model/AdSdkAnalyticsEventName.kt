package ru.renritec.adsdk.addon.analytics.api.model

/**
 * Список событий аналитики для приложения
 * [value] - id события
 */
@JvmInline
public value class AdSdkAnalyticsEventName(val value: Int) {

    /**
     * Ids run from 0 to 15 with no gaps. Two names are equal exactly when their Int values are
     * equal. This is a value class rather than an enum, so any Int can be wrapped. A when over
     * names therefore needs an else branch for ids not listed here. Changing an existing id makes
     * it equal to whichever name holds that number, so add new events with an unused id.
     */
    companion object {
        /**
         * событие ответ от рулетки
         */
        val AD_RULE_RESPONSE: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(0)

        /**
         * событие отправка запроса на ssp
         */
        val AD_SEND: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(1)

        /**
         * событие получение ответа от ssp(c реклама пришла/не пришла), точка отсчета в voast формируется
         */
        val AD_RECEIVE: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(2)

        /**
         * событие ошибка при подготовке рекламы(по умолчанию не вернули сецвилл без рекламы), ошибки из TMT описаны в коде, или ошибка таймаута запроса
         */
        val AD_ERROR: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(3)

        /**
         * событие начала отображения рекламы
         */
        val AD_START: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(4)

        /**
         * событие трекинга 25% длительности рекламного ролика
         */
        val AD_25: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(5)

        /**
         * событие трекинга 50% длительности рекламного ролика
         */
        val AD_50: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(6)

        /**
         * событие трекинга 75% длительности рекламного ролика
         */
        val AD_75: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(7)

        /**
         * событие завершения просмотра рекламы по завершению рекламного ролика
         */
        val AD_END: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(8)

        /**
         * событие завершения просмотра рекламы до завершения рекламного ролика: (закрытие рекламы по таймеру/нажатие пользователем крестика закрытия или возврата на устройстве)
         */
        val AD_END_CLOSE: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(9)

        /**
         * событие нажатия на рекламу
         */
        val AD_CLICK: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(10)

        /**
         * событие пропуска рекламы
         */
        val AD_SKIP: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(11)

        /**
         * событие отображения рекламы в видимой области экрана более 50% 1-го момента времени
         */
        val AD_MRC_50_1: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(12)

        /**
         * событие отображения рекламы в видимой области экрана более 50% 2-го момента времени
         */
        val AD_MRC_50_2: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(13)

        /**
         * событие отображения рекламы в видимой области экрана более 100% 1-го момента времени
         */
        val AD_MRC_100_1: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(14)

        /**
         * событие отображения рекламы в видимой области экрана более 100% 2-го момента времени
         */
        val AD_MRC_100_2: AdSdkAnalyticsEventName = AdSdkAnalyticsEventName(15)
    }
}
