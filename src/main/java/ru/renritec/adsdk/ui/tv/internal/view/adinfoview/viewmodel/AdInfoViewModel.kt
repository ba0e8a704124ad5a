package ru.renritec.adsdk.ui.tv.internal.view.adinfoview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo

/**
 * ViewModel для подготовки данных рекламы к прорисовке в AdInfoView.
 */
class AdInfoViewModel : ViewModel() {

    /**
     * Входящие данные по рекламе.
     */
    private val inputFlow: StateFlow<AdSdkPlayingAdInfo?> =
        AdSdk.ui.playingAdInfoFlow

    /**
     * Внутренний канал с данными по рекламному блоку для отображения.
     */
    private val _adInfo: MutableStateFlow<AdInfo?> = MutableStateFlow(null)

    /**
     * Данные по рекламному блоку для отображения.
     */
    val adInfo: StateFlow<AdInfo?> = _adInfo.asStateFlow()

    init {
        // The collection lives in viewModelScope and stops when the ViewModel is cleared; a
        // StateFlow replays its current value, so an ad already playing is picked up at once.
        viewModelScope.launch {
            inputFlow.collect { info ->
                processReceivedInfo(info)
            }
        }
    }

    /**
     * Обработка входящей информации по рекламе.
     *
     * Формирует укрупненные данные об состоянии рекламного блока.
     */
    internal fun processReceivedInfo(info: AdSdkPlayingAdInfo?) {
        // Null input means no ad is playing, so the state goes back to null instead of keeping the
        // previous ad's data.
        if (info == null) {
            reset()
            return
        }
        // adBreakIndex counts from zero, so 1 is added: adBreakIndex 0 with adGroupSize 3 is shown
        // as ad 1 of 3.
        _adInfo.value = AdInfo(
            title = info.title,
            adIndexInGroup = info.adBreakIndex + 1,
            adGroupSize = info.adGroupSize,
            advertiserGeneralInfo = info.advertiserInfo.generalInfo,
            advertiserEridInfo = info.advertiserInfo.erid
        )
    }

    /**
     * Возвращает компонент отображения информации о воспроизводимой рекламе к первоначальному неактивному состоянию.
     */
    private fun reset() {
        _adInfo.value = null
    }

    /**
     * Укрупненные данные об состоянии рекламного блока.
     *
     * @property title Название рекламы.
     * @property adIndexInGroup Индекс рекламы в группе, начиная с 1.
     * @property adGroupSize Количество реклам в группе.
     * @property advertiserGeneralInfo Сведения о рекламодателе в публичном представлении.
     * @property advertiserEridInfo Сведения о рекламодателе для промаркировки токеном.
     */
    data class AdInfo(
        val title: String,
        val adIndexInGroup: Int,
        val adGroupSize: Int,
        val advertiserGeneralInfo: String?,
        val advertiserEridInfo: String?,
    )
}
