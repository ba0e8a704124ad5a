package ru.renritec.adsdk.api.dataproviders.model

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Предоставляет ID по типу ADVERTISING ID, или IDFV.
 */
interface AdSdkAdvertisingIdProvider : DataProvider<String?>
