/*
 * Keeps two composable lambdas that composableLambdaInstance builds once, so they are reused
 * rather than recreated. The first draws an outlined close icon. The second places
 * RequiredScreenContent with fixed texts inside a full-size box. Neither lambda captures any
 * values, so both pass false as the tracked flag.
 */
package ru.renritec.uikit.requiredscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.renritec.uikit.theme.extendedColors

@Suppress("unused", "UNCHECKED_CAST")
object ComposableSingletonsRequiredScreenContentKt {
    /**
     * The contentDescription is null, so accessibility services treat the icon as decorative. Its
     * tint comes from the theme's extendedColors.
     */
    internal val lambda1704582127: @Composable () -> Unit = composableLambdaInstance(
        -1704582127, false,
        @Composable { ->
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                tint = MaterialTheme.extendedColors.neutral300to500
            )
        }
    ) as @Composable () -> Unit

    internal val lambda498325421: @Composable () -> Unit = composableLambdaInstance(
        -498325421, false,
        @Composable { Box(Modifier.fillMaxSize(), Alignment.TopStart) {
            RequiredScreenContent(
                Modifier.align(Alignment.BottomCenter),
                title = "Скачивайте сколько захочется с\u00A0подпиской PREMIER",
                subtitle = "",
                description = "Оформите подписку, чтобы\u00A0скачивать больше 1\u00A0видео и\u00A0получить доступ ко\u00A0всем преимуществам RENRITEC, PREMIER и\u00A0Ralratix",
                note = "Оформить можно на\u00A0сайте RENRITEC в\u00A0разделе «Покупки» в\u00A0профиле",
                buttonText = "Узнать больше"
            )
        } }
    ) as @Composable () -> Unit
}
