// The category a shorts feed opens in (written from its caller, the root activity's mini-drama short).
package shortscategory

import ru.renritec.common.navigation.routers.ShortsSdkEntryPoint

/**
 * The id is the value of the shorts SDK entry point the category is opened from, so the feed
 * reports the same entry point.
 */
enum class ShortsCategoryId(val id: Int) {
    MINIDRAMA_ITEM(ShortsSdkEntryPoint.MINIDRAMA_ITEM.value),
}
