package ru.renritec.adsdk.api.dataproviders.model

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Предоставляет ID устройства.
 */
interface AdSdkDeviceIdProvider : DataProvider<String>
