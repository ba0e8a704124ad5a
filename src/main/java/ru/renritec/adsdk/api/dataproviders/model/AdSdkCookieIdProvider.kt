package ru.renritec.adsdk.api.dataproviders.model

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Предоставляет ID с набором кук.
 */
interface AdSdkCookieIdProvider : DataProvider<String>
