/*
 * Holds composable lambdas as object fields, so each is created once and the same instance is
 * reused: an untinted error icon and the phone binding content filled with fixed sample values.
 */
package ru.renritec.dranevik.screen.phonebinding.tv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import ru.renritec.uikit.tv.R

/**
 * Color.Unspecified keeps the drawable's own colors. The preview's two trailing callbacks do
 * nothing.
 */
internal object ComposableSingletons {
    /**
     * Иконка ошибки без подкрашивания
     */
    val errorIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }

    /**
     * Содержимое экрана привязки телефона с примером ошибки
     */
    val phoneBindingContentPreview: @Composable () -> Unit = {
        Content(
            true,
            false,
            "8-800-555-35-35",
            "Превышено количество попыток. Новый код можно запросить через 30 минут",
            true,
            true,
            {},
            {}
        )
    }
}
