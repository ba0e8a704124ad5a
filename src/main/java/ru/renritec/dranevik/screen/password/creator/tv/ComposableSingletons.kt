package ru.renritec.dranevik.screen.password.creator.tv

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.tv.R

/**
 * Класс для хранения lambda-выражений Compose.
 * Необходим для оптимизации, чтобы формировалось всего один объект
 *
 */
@Suppress("ClassName")
internal object ComposableSingletons {

    //region iconError
    /**
     * Composable функция для иконки ошибки
     */
    val lambda_2058680277: @Composable () -> Unit = @Composable {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it. A null
        // contentDescription makes accessibility services skip the icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
    //endregion

    //region PasswordCreatorScreen
    /**
     * Composable функция для окна установки пароля
     */
    val lambda_1997129611: @Composable () -> Unit = @Composable {
        // Takes no parameters, so this one lambda instance can be reused wherever the screen is
        // composed.
        PasswordCreatorScreen()
    }
    //endregion
}
