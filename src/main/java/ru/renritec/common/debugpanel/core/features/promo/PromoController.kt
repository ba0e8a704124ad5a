/*
 * Holds the debug promo form in a shared MutableStateFlow and opens a promo from it. Each change
 * handler publishes a copy of the state with one field replaced. openPromo parses a non-empty
 * jsonString with Gson, or else builds the config from the URLs and text fields, and shows a toast
 * and returns on bad input. stateFlow, gson, onOpenPromo and toastManager must all be assigned
 * before the first call.
 */
package ru.renritec.common.debugpanel.core.features.promo

import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.core.managers.ToastManager
import ru.renritec.rutubepromo.api.PromoInfoConfig

class PromoController {
    lateinit var stateFlow: MutableStateFlow<DebugPromoState>
    lateinit var gson: Gson
    lateinit var onOpenPromo: (promo: PromoInfoConfig) -> Unit
    lateinit var toastManager: ToastManager

    val state get() = stateFlow.value

    fun onUrlsChange(urls: String) {
        stateFlow.value = state.copy(urls = urls)
    }

    fun onTitleChange(title: String) {
        stateFlow.value = state.copy(title = title)
    }

    fun onDescriptionChange(description: String) {
        stateFlow.value = state.copy(description = description)
    }

    fun onButtonTextChange(buttonText: String) {
        stateFlow.value = state.copy(buttonText = buttonText)
    }

    fun onStoreUrlChange(storeUrl: String) {
        stateFlow.value = state.copy(storeUrl = storeUrl)
    }

    fun onOptionSelect(option: String) {
        stateFlow.value = state.copy(splashType = option)
    }

    fun onJsonStringChange(json: String) {
        stateFlow.value = state.copy(jsonString = json)
    }

    fun openPromo() {
        val config: PromoInfoConfig?
        // A non-empty JSON config takes precedence over the individual fields
        if (state.jsonString.isNullOrEmpty()) {
            // The split does not trim, so "a, b, c" gives "a", " b" and " c", and an empty string
            // gives one empty element, which fails the check below.
            val listUrls = state.urls.split(",")
            if (listUrls.size < 3) {
                toastManager.show("Вы ввели меньше 3-х ссылок")
                return
            }
            // Only the first three URLs are used, and any extras are ignored. Index 1 fills both
            // webpThumbUrl and geminiUrl, and index 2 fills both lottie70Url and avifThumbUrl.
            config = PromoInfoConfig(
                thumbUrl = listUrls[0],
                webpThumbUrl = listUrls[1],
                lottie70Url = listUrls[2],
                geminiUrl = listUrls[1],
                avifThumbUrl = listUrls[2],
                title = state.title,
                btnText = state.buttonText,
                storeUrl = state.storeUrl,
                splashType = state.splashType.takeIf { it != "default" },
                description = state.description,
            )
        } else {
            try {
                config = gson.fromJson(state.jsonString, PromoInfoConfig::class.java)
            } catch (ex: Exception) {
                toastManager.show("Ошибка в json конфиге")
                return
            }
        }
        onOpenPromo(config!!)
    }

    /**
     * The default splashType "default" is sent as null by openPromo, and the default null
     * jsonString makes it take the field path.
     */
    data class DebugPromoState(
        val urls: String = "",
        val title: String = "Голосовой поиск",
        val description: String = "Удобный, знакомый, всегда готов выслушать",
        val buttonText: String = "СУПЕР",
        val storeUrl: String? = null,
        val splashType: String? = "default",
        val jsonString: String? = null,
    )

    companion object
}
