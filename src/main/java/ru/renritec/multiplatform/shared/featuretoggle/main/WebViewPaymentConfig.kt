package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

/**
 * @param key уникальный идентификатор настройки, которая необходима для хранения значения
 * */
enum class WebViewPaymentConfig(
    override val key: String,
    override val title: String,
    override val defaultValue: Int
) : ConfigKey<Int> {


    /**
     * Silences the magic-number check for the literal default shop identifier below.
     */
    @Suppress("MagicNumber")
    WEB_VIEW_PAYMENT_SHOP_ID(
        key = "WEB_VIEW_PAYMENT_SHOP_ID",
        title = "Идентификатор магазина в юкассе",
        defaultValue = 216_135
    );
}
