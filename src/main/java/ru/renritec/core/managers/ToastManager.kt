package ru.renritec.core.managers

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Интерфейс для отображения Toast-сообщений.
 *
 * @see ToastManagerImpl
 */
interface ToastManager {
    /**
     * Показывает Toast с сообщением из ресурса.
     *
     * @param messageResId Идентификатор ресурса строки сообщения.
     * @param duration Длительность показа. По умолчанию Toast.LENGTH_LONG.
     */
    fun show(
        @StringRes messageResId: Int,
        duration: Int = Toast.LENGTH_LONG,
    )

    /**
     * Показывает Toast с указанным сообщением.
     *
     * @param message Текст сообщения.
     * @param duration Длительность показа. По умолчанию Toast.LENGTH_LONG.
     */
    fun show(
        message: String,
        duration: Int = Toast.LENGTH_LONG,
    )
}
