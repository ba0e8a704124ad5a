package ru.renritec.adsdk.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.ui.common.area.TrackMrcArea
import ru.renritec.adsdk.ui.common.log.Logger
import ru.renritec.adsdk.ui.common.surface.BlackStubSurface
import ru.renritec.adsdk.ui.tv.internal.surface.TvAdSurface
import ru.renritec.adsdk.ui.tv.internal.surface.TvAdWillStartSurface

/** Поток с информацией о текущей рекламной паузе. */
private val playingAdInfoFlow: StateFlow<AdSdkPlayingAdInfo?> = AdSdk.ui.playingAdInfoFlow

/**
 * @param modifier -- модификатор для всей области рекламного плеера в форм-факторе tv.
 * @param blackStubModifier -- модификатор для заглушки, если нужно переопределить размеры.
 * @param willStartModifier -- модификатор для информационной плашки, если нужно переопределить размеры.
 * @param player -- плеер, в котором проигрывается реклама.
 * @param showWillStart -- флаг, определяющий отображаются ли плашка и рекламная поверхность.
 * @param controlsVisible -- флаг определяющий отображаются ли элементы управления.
 * @param surfaceContent -- содержимое, отрисовываемое внутри рекламной поверхности.
 * @param hideWhenAdPlaying -- содержимое, которое скрывается во время проигрывания рекламы.
 */
@Composable
public fun TvAdPlayerSurface(
    modifier: Modifier, // один на всех. Это главный контейнер
    blackStubModifier: Modifier = modifier, // переопределяемый
    willStartModifier: Modifier = modifier, // переопределяемый
    player: Player,
    showWillStart: Boolean = true,
    controlsVisible: Boolean = false,
    surfaceContent: (@Composable (Modifier) -> Unit)? = {},
    hideWhenAdPlaying: @Composable () -> Unit,
) {
    // The explicit initial null means the first composition renders the no-ad branch before the
    // flow's current value is collected.
    val adInfoState = playingAdInfoFlow.collectAsState(null)

    val adInfo = adInfoState.value
    if (adInfo == null) {
        // рекламы нет: показываем плашку с информацией о старте рекламы и основной контент
        if (showWillStart) {
            TvAdWillStartSurface(willStartModifier)
        }
        // Composed only while no ad plays, so this content leaves the composition and loses its
        // state when an ad starts.
        hideWhenAdPlaying()
    } else {
        val mrcModifier = modifier
        // отслеживаем видимость рекламы (MRC)
        TrackMrcArea(
            modifier = mrcModifier,
            adBreakIdx = adInfoState.value?.adBreakIndex ?: 0,
            player = player,
            onMrcEvent = {
                AdSdk.privateUi.onMrcEvent(it)
            },
        )

        // при старте проигрывания рекламы выставляем плееру максимальную громкость рекламы
        DisposableEffect(Unit) {
            // Keyed on Unit, this runs once when the ad branch enters composition, so a later
            // maxVolume change during the same ad is not applied.
            val maxVolume = adInfoState.value?.maxVolume ?: 0.5f
            Logger.v("выставляю громкость $maxVolume")
            player.volume = maxVolume
            // Runs when adInfo turns null and the ad branch leaves composition. Volume always
            // returns to 1F, not to whatever it was before the ad.
            onDispose {
                Logger.v("возвращаю громкость плеера")
                player.volume = 1F
            }
        }

        // showWillStart also gates the ad surface here. The black stub below is drawn while an ad
        // plays regardless of it.
        if (showWillStart) {
            TvAdSurface(
                modifier = modifier,
                player = player,
                isOverlapped = controlsVisible,
                disableAdsButton = { surfaceContent?.invoke(this) },
            )
        }
        BlackStubSurface(
            modifier = blackStubModifier,
            player = player,
            info = adInfoState.value,
        )
    }
}
