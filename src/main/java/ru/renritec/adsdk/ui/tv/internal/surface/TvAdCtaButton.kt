package ru.renritec.adsdk.ui.tv.internal.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.lang.ref.WeakReference
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.AdSdkFrontendUiSide
import ru.renritec.adsdk.ui.tv.internal.uikit.BigButton

/**
 * The call to action of the playing ad: its text on a TV button; a click on a clickable one goes to
 * the SDK as the user's ad click. Nothing is drawn while the ad has no call to action.
 */
@Composable
internal fun TvAdCtaButton(modifier: Modifier = Modifier) {
    val cta = AdSdk.ui.playingAdInfoFlow.collectAsState().value?.cta ?: return
    val context = LocalContext.current
    BigButton(
        modifier = modifier,
        text = cta.text,
        appiumButtonTag = "ad_cta_button",
        appiumTextTag = "ad_cta_button_text",
        onClick = {
            if (cta.clickable) {
                AdSdkDi.frontendModule.frontendUiSide.onUserEvent(
                    AdSdkFrontendUiSide.UserEvent.AdClickEvent(WeakReference(context)),
                )
            }
        },
    )
}
