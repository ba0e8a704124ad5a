/*
 * Fills an ad URL template by swapping fixed double-brace placeholders for device, app, player and
 * network values taken from the SDK's data providers. fill walks the placeholder list, asks
 * valueFor for each placeholder found in the URL, then strips any remaining double-brace tokens.
 * valueFor looks up the matching provider and returns an empty string when it is missing, so an
 * absent value blanks its placeholder.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.adload.internal

import environment.AppIdProvider
import environment.AppTypeProvider
import environment.CarrierNameProvider
import environment.PlayerSurfaceSizeProvider
import environment.SdkVersionProvider
import identifiers.AdvertisingIdProvider
import identifiers.DeviceIdProvider
import identifiers.UserIdProvider
import ru.renritec.adsdk.sdk.AdSdk
import ru.renritec.adsdk.sdk.internal.core.dataproviders.DataProvidersHolder
import ru.renritec.adsdk.sdk.internal.core.dataproviders.provider.ConnectionTypeProvider

class UrlParamFiller {
    /**
     * The holder is read from AdSdk once, at construction, while provider values are read again on
     * every valueFor call.
     */
    private val providersHolder = AdSdk.dataProvidersHolder

    fun fill(urlTemplate: String): String {
        var url = urlTemplate

        // Replacement follows the order of params, and replace swaps every occurrence, so
        // "{{pl_w}}x{{pl_w}}" with width 640 becomes "640x640".
        params.forEach { param ->
            if (url.contains(param.str)) {
                url = url.replace(param.str, valueFor(param))
            }
        }

        // Removes placeholders that were left unfilled
        val tailTests = "\\{\\{[^{}]+\\}\\}"

        // Any leftover "{{...}}" token without inner braces is dropped, so "a={{foo}}&b=1" becomes
        // "a=&b=1".
        return url.replace(Regex(tailTests), "")
    }

    /**
     * Every branch falls back to "" when the provider is absent or of another type.
     */
    private fun valueFor(param: Param): String {
        return when (param) {
            // Dashes are stripped from identifiers, so "ab-12-cd" becomes "ab12cd".
            Param.USER_ID -> (providersHolder.getProvider(DataProvidersHolder.Type.USER_ID_PROVIDER) as? UserIdProvider)?.userId?.replace("-", "") ?: ""
            Param.DEVICE_ID -> (providersHolder.getProvider(DataProvidersHolder.Type.DEVICE_ID_PROVIDER) as? DeviceIdProvider)?.deviceId?.replace("-", "") ?: ""
            Param.ADVERTISEMENT_ID -> (providersHolder.getProvider(DataProvidersHolder.Type.ADVERTISING_ID_PROVIDER) as? AdvertisingIdProvider)?.advertisingId?.replace("-", "") ?: ""
            Param.APP_ID -> (providersHolder.getProvider(DataProvidersHolder.Type.APP_ID_PROVIDER) as? AppIdProvider)?.appId ?: ""
            // Only the provider's type is checked, and the result is the fixed word "app".
            Param.APP_TYPE -> if (providersHolder.getProvider(DataProvidersHolder.Type.APP_TYPE_PROVIDER) is AppTypeProvider) "app" else ""
            Param.PLAYER_WIDTH -> (providersHolder.getProvider(DataProvidersHolder.Type.PLAYER_SURFACE_SIZE_PROVIDER) as? PlayerSurfaceSizeProvider)?.surfaceSize?.width?.toString() ?: ""
            Param.PLAYER_HEIGHT -> (providersHolder.getProvider(DataProvidersHolder.Type.PLAYER_SURFACE_SIZE_PROVIDER) as? PlayerSurfaceSizeProvider)?.surfaceSize?.height?.toString() ?: ""
            Param.CARRIER_NAME -> (providersHolder.getProvider(DataProvidersHolder.Type.CARRIER_NAME_PROVIDER) as? CarrierNameProvider)?.carrierName ?: ""
            Param.CONNECTION_TYPE -> {
                // The connection type enum becomes a numeric string code, and a missing provider
                // gives "".
                when ((providersHolder.getProvider(DataProvidersHolder.Type.CONNECTION_TYPE_PROVIDER) as? ConnectionTypeProvider)?.connectionType) {
                    ConnectionTypeProvider.Type.UNKNOWN -> "0"
                    ConnectionTypeProvider.Type.ETHERNET -> "1"
                    ConnectionTypeProvider.Type.WIFI -> "2"
                    ConnectionTypeProvider.Type.CELLULAR_UNKNOWN -> "3"
                    ConnectionTypeProvider.Type.CELLULAR_2G -> "4"
                    ConnectionTypeProvider.Type.CELLULAR_3G -> "5"
                    ConnectionTypeProvider.Type.CELLULAR_4G -> "6"
                    ConnectionTypeProvider.Type.CELLULAR_5G -> "7"
                    null -> ""
                }
            }
            // The provider is only type-checked, and the value comes from a string literal in this
            // class.
            Param.SDK_VERSION -> if (providersHolder.getProvider(DataProvidersHolder.Type.SDK_VERSION_PROVIDER) is SdkVersionProvider) "android_1.0.0-alpha16" else ""
        }
    }

    /**
     * Each str is the exact placeholder text, braces included, that fill searches for.
     */
    private enum class Param(
        val str: String,
    ) {
        USER_ID("{{ru_cid}}"),
        DEVICE_ID("{{idfv}}"),
        ADVERTISEMENT_ID("{{ifa}}"),
        APP_ID("{{bundle}}"),
        APP_TYPE("{{type}}"),
        PLAYER_WIDTH("{{pl_w}}"),
        PLAYER_HEIGHT("{{pl_h}}"),
        CARRIER_NAME("{{carrier}}"),
        CONNECTION_TYPE("{{contype}}"),
        SDK_VERSION("{{ver}}"),
        ;
    }

    companion object {
        private val params = listOf(
            Param.USER_ID,
            Param.DEVICE_ID,
            Param.ADVERTISEMENT_ID,
            Param.APP_ID,
            Param.APP_TYPE,
            Param.PLAYER_WIDTH,
            Param.PLAYER_HEIGHT,
            Param.CARRIER_NAME,
            Param.CONNECTION_TYPE,
            Param.SDK_VERSION,
        )
    }
}
