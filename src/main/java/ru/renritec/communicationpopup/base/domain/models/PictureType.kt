/*
 * Picture variants by device kind and orientation.
 */
package ru.renritec.communicationpopup.base.domain.models

enum class PictureType {
    AppVertical,
    AppHorizontal,
    TabletVertical,
    TabletHorizontal,
    TV,
    ANDROID_TV
}
