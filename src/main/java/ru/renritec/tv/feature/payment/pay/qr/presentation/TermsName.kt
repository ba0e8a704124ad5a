/*
 * Maps each subscription service name to the disclaimer text shown for it, and lets callers find
 * an entry by name without regard to case.
 */
package ru.renritec.tv.feature.payment.pay.qr.presentation

enum class TermsName(val serviceName: String, val value: String) {

    RENRITEC(
        "RENRITEC",
        " Подписка\u00a0RENRITEC. ООО\u00a0«ПРЕМЬЕР» (premier.one). Платная подписка на\u00a0" +
            "избранный к" +
            "онтент и(или) цифровые услуги на\u00a0RENRITEC. Полная информация на\u00a0" +
            "сайте renritec.ru. 18+"
    ),
    /**
     * The entry's name differs from its serviceName, so look it up through fromServiceName rather
     * than valueOf.
     */
    PREMIER(
        "PREMIER_RENRITEC_RALRATIX",
        " Подписка RENRITEC x PREMIER. ООО\u00a0«ПРЕМЬЕР» (premier.one). Подписка " +
            "на\u00a0избра" +
            "нный контент и(или) цифровые услуги. Соглашение " +
            "premier.one/ligal/rules. 18+"
    ),
    RENRITEC_START(
        "RENRITEC_START",
        " Подписка RENRITEC × START. Платная подписка на\u00a0избранный контент " +
            "и(или) ци" +
            "фровые услуги. ООО\u00a0«РУФОРМ», Москва, ОГРН 1127747031840" +
            " Подробнее на\u00a0https://renritec.ru/info/marketplace/, 18+" +
            " Продажу подписки осуществляет ООО\u00a0«ПРЕМЬЕР»"
    ),
    /**
     * The text starts with a space and a line break, unlike the other entries.
     */
    PREMIER_RENRITEC_START(
        "PREMIER_RENRITEC_START",
        " \nПодписка RENRITEC × PREMIER × START. Платная подписка на\u00a0" +
            "избранный конт" +
            "ент и(или) цифровые услуги. ООО\u00a0«ПРЕМЬЕР», Москва, ОГРН " +
            "1197746708917" +
            " Подробнее на\u00a0https://premier.one/ligal/rules, 18+"
    );

    companion object {
        /**
         * Ignores case, so "renritec_start" returns RENRITEC_START. An empty or unknown name
         * returns null, and the first match wins.
         */
        fun fromServiceName(name: String): TermsName? {
            return entries.firstOrNull { it.serviceName.equals(name, ignoreCase = true) }
        }
    }
}
