/*
 * Decodes screen-type strings from a response into enum constants and converts each one to the
 * matching ScreenType value through the domainModel getter, so mapping happens after
 * deserialization.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.ScreenType3 as ScreenType

@Serializable
enum class PictureTypeResponse {
    @SerialName("app_vertical")
    AppVertical,
    @SerialName("app_horizontal")
    AppHorizontal,
    @SerialName("tablet_vertical")
    TabletVertical,
    @SerialName("tablet_horizontal")
    TabletHorizontal,
    @SerialName("tv")
    TV,
    @SerialName("android_tv")
    ANDROID_TV;

    /**
     * The when covers all six constants with no else, so a new constant without its own branch
     * fails to compile; TV and ANDROID_TV map to separate values.
     */
    val domainModel: ScreenType
        get() {
            return when(this) {
                AppVertical -> ScreenType.AppVertical
                AppHorizontal -> ScreenType.AppHorizontal
                TabletVertical -> ScreenType.TabletVertical
                TabletHorizontal -> ScreenType.TabletHorizontal
                ANDROID_TV -> ScreenType.ANDROID_TV
                TV -> ScreenType.TV
            }
        }
}
