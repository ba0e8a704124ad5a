package ru.renritec.main.navigation.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Экраны профиля, открываемые по диплинку. В зависимости от пришедшего диплинка открывается разный экран
 */
sealed interface ProfileDeeplinkDestination : Parcelable {

    /**
     * Диплинк на открытие экрана [код сопряжения устройств]
     */
    @Parcelize
    data class DeviceLinking(
        val userCode: String? = null,
    ) : ProfileDeeplinkDestination

    /**
     * Диплинк на открытие экрана [История покупок]
     */
    @Parcelize
    data object Purchases : ProfileDeeplinkDestination
}
