/*
 * A debug panel screen that lets a tester build a promo configuration and open it through the
 * supplied PromoInfoCallback. It creates a PromoController and passes that controller's state
 * flow, its seven action methods and an open-promo handler to PromoScreen. When the open button is
 * pressed, the handler reads the controller's current state. A non-empty JSON string is parsed
 * into PromoInfoConfig; otherwise the config is built from comma-separated links and the text
 * fields. Invalid input shows a toast, and the callback is not called.
 */
package ru.renritec.common.debugpanel.core.features.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import callback.PromoInfoCallback
import com.google.gson.Gson
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.common.debugpanel.core.DebugPanelFeature
import ru.renritec.core.managers.ToastManager
import ru.renritec.rutubepromo.api.PromoInfoConfig
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

/**
 * Экран отладки промо-фичи
 */
internal class DebugPanelPromo(
    toastManager: ToastManager,
    gson: Gson,
    onOpenPromo: PromoInfoCallback,
) : DebugPanelFeature {

    /**
     * One controller per feature instance holds the state that the screen displays and the
     * open-promo handler reads.
     */
    private val promoController = PromoController(toastManager, gson, onOpenPromo)
    override val type = DebugPanelFeature.FeatureType.TESTING
    override val titleResId: Int
        get() = ru.renritec.common.R.string.debug_promo_feature_title

    override val isRootScrollingEnabled: Boolean
        get() = true

    override val isShowRootAppBar: Boolean
        get() = true

    /**
     * Returning false means this feature never consumes the back press itself.
     */
    override fun onBackPressed(): Boolean = false

    @Composable
    override fun FeatureScreen() {
        val state = promoController.stateFlow.asStateFlow().collectAsStateWithLifecycle()
        // Each method reference is remembered and keyed on the controller, so PromoScreen gets the
        // same function instances on every recomposition.
        val onAction1 = remember(promoController) { promoController::action1 }
        val onAction2 = remember(promoController) { promoController::action2 }
        val onAction3 = remember(promoController) { promoController::action3 }
        val onAction4 = remember(promoController) { promoController::action4 }
        val onAction5 = remember(promoController) { promoController::action5 }
        val onAction6 = remember(promoController) { promoController::action6 }
        val onAction7 = remember(promoController) { promoController::action7 }
        val onOpenPromo: () -> Unit = remember(promoController) {
            openPromo@{
                // The state is read when the button is clicked, not taken from the composed value,
                // so the latest input is used.
                val currentState = promoController.state()
                // Non-empty JSON takes priority, and the links and text fields are then ignored.
                val promoInfoConfig = if (!currentState.json.isNullOrEmpty()) {
                    try {
                        promoController.gson.fromJson(currentState.json, PromoInfoConfig::class.java)
                    } catch (e: Exception) {
                        promoController.toastManager.showToast("Ошибка в json конфиге")
                        return@openPromo
                    }
                } else {
                    // For example, "a,b,c" gives three entries, while "a,b" gives two and is
                    // rejected. Entries are not trimmed, and any entry after the third is ignored.
                    val links = currentState.links.split(",")
                    if (links.size < 3) {
                        promoController.toastManager.showToast("Вы ввели меньше 3-х ссылок")
                        return@openPromo
                    }

                    // The second link also fills serviceTrackApp and the third fills
                    // serviceTrackApi. A theme of "default" becomes null.
                    PromoInfoConfig(
                        link = links[0],
                        webLink = links[1],
                        miniLink = links[2],
                        serviceTrackApp = links[1],
                        serviceTrackApi = links[2],
                        title = currentState.title,
                        description = currentState.description,
                        image = currentState.image,
                        theme = currentState.theme.takeIf { s -> s != "default" },
                        needStartView = currentState.buttonText,
                    )
                }

                promoController.onOpenPromo(promoInfoConfig)
            }
        }
        PromoScreen(
            state = state.value,
            onAction1Click = onAction1,
            onAction2Click = onAction2,
            onAction3Click = onAction3,
            onAction4Click = onAction4,
            onAction5Click = onAction5,
            onAction6Click = onAction6,
            onAction7Click = onAction7,
            onOpenPromo = onOpenPromo,
        )
    }

}
