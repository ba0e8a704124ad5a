package ru.renritec.player.ui.loading.nokeepcontentstub

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ru.renritec.player.core.PlaybackProvider

/**
 * Заглушка поверх плеера, которая скрывает содержимое в процессе переключения между видео,
 * пока не отрисован первый кадр.
 *
 * Если элемент изменён сервисным плагином, смена элемента не показывает заглушку.
 *
 * @param player провайдер воспроизведения.
 * @param color цвет заглушки.
 *  Рекомендация совпадать с бекгроундом плеера и соседних компонентов
 * @param exit параметр анимации исчезновения заглушки
 * @param enter параметр анимации появления заглушки
 */
@Composable
fun AnimatedNoKeepContentOnPlayerResetStub(
    modifier: Modifier = Modifier,
    player: PlaybackProvider,
    color: Color = Color.Black,
    exit: ExitTransition = fadeOut(),
    enter: EnterTransition = fadeIn(),
) {
    // The factory runs only when the view model is first created, so a later recomposition with a
    // different player reuses the existing instance.
    val viewModel = viewModel<NoKeepContentOnPlayerResetStubViewModel>(
        factory = viewModelFactory {
            initializer { NoKeepContentOnPlayerResetStubViewModel(playbackProvider = player) }
        },
    )

    val isVisible by viewModel.isStubVisible.collectAsState()

    // Both this container and the Spacer fill the whole area, so the stub covers the player during
    // the enter and exit animations too.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.fillMaxSize(),
        enter = enter,
        exit = exit,
    ) {
        // The Spacer draws nothing itself; only the background colour hides the content.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(color),
        )
    }
}
