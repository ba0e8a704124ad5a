package ru.renritec.adsdk.api.dataproviders.model

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Предоставляет ID пользователя.
 */
interface AdSdkUserIdProvider : DataProvider<String?>
