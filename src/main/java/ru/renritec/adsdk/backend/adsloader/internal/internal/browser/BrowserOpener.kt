package ru.renritec.adsdk.backend.adsloader.internal.internal.browser

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Интерфейс для открытия WebView
 */
interface BrowserOpener {

    /**
     * Открыть браузер
     * @param url ссылка для открытия в браузере
     * @param activityRef активность, для создания WebView
     */
    fun openBrowser(
        url: String,
        activityRef: WeakReference<Context?>,
    )

    /**
     * Сбрасывает стейт для открытия WebView
     */
    fun resetState()
}
