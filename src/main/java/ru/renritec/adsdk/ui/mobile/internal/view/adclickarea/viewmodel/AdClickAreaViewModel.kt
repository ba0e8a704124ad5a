/*
 * Tracks whether the playing ad is clickable and forwards user clicks to the frontend UI side only
 * then; collection starts in init within viewModelScope, so onClick reads the last collected
 * value.
 */
package ru.renritec.adsdk.ui.mobile.internal.view.adclickarea.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.AdSdkFrontendUiSide

internal class AdClickAreaViewModel : ViewModel() {

    /**
     * Состояние рекламы в приложении.
     */
    val adState = AdSdk.ui.playingAdInfoFlow

    /**
     * Есть ли у текущей рекламы url перехода.
     */
    private var hasClickUrl = false

    init {
        viewModelScope.launch {
            // A null ad, null cta or non-clickable cta all leave the flag false.
            adState.collect { hasClickUrl = it?.cta?.clickable == true }
        }
    }

    /**
     * Обрабатывает клик, если у рекламы есть url перехода.
     */
    fun onClick(context: Context) {
        if (hasClickUrl) {
            viewModelScope
                .launch(Dispatchers.Main) {
                    // The click is sent on the main dispatcher, carrying the context only through
                    // a WeakReference.
                    AdSdkDi.frontendModule.frontendUiSide.onUserEvent(AdSdkFrontendUiSide.UserEvent.AdClickEvent(WeakReference(context)))
                }
        }
    }

}
