/*
 * Typed slot indices for the provider table; each constant's value is an array index.
 * PROVIDERS_COUNT is not a provider but the table length, one past the highest index, 8.
 */
package ru.renritec.adsdk.backend.service.dataproviders.model

@JvmInline
internal value class DataProviderType(val value: Int) {
    companion object {
        val ADVERTISING_ID_PROVIDER = DataProviderType(value = 0)
        val APP_ID_PROVIDER = DataProviderType(value = 1)
        val APP_TYPE_PROVIDER = DataProviderType(value = 2)
        val CARRIER_NAME_PROVIDER = DataProviderType(value = 3)
        val CONNECTION_TYPE_PROVIDER = DataProviderType(value = 4)
        val DEVICE_ID_PROVIDER = DataProviderType(value = 5)
        val PLAYER_SURFACE_SIZE_PROVIDER = DataProviderType(value = 6)
        val USER_ID_PROVIDER = DataProviderType(value = 7)
        val COOKIE_ID_PROVIDER = DataProviderType(value = 8)
        val PROVIDERS_COUNT = DataProviderType(value = 9)
    }
}
