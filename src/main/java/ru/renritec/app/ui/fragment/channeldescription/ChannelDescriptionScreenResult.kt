package ru.renritec.app.ui.fragment.channeldescription

import java.io.Serializable

import ru.renritec.common.navigation.NavigationResult

/**
 * Результат работы экрана описания канала
 * Не имеет навигационных данных (по поводу чего был открыт экран).
 *
 * @param success результат работы экрана
 * @param requestObject дополнительные данные результата.
 */
class ChannelDescriptionScreenResult(
    override val success: Boolean,
    val requestObject: Serializable? = null,
) : NavigationResult {

    /**
     * Always null, so a receiver can tell these results apart only by success and requestObject.
     */
    override val identifier: Serializable?
        get() = null
}
